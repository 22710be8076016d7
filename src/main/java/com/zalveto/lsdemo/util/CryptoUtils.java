/*
 * Produces Base64 SHA1-with-RSA signatures over request text. The RSA private key is not kept in
 * plain form. decryptPayload and decryptToken each decrypt their own bundled Base64 blob with
 * TripleDesCipher, using the bytes of AppConfig.avatarUrl as the key. signParams signs the HTTP
 * method followed by the parameters with the first key, and signContent signs plain content with
 * the second. Each step catches its own exceptions and returns null, so a failure anywhere shows
 * up to the caller as a null signature.
 */
package com.zalveto.lsdemo.util;

import android.text.TextUtils;
import android.util.Base64;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.wxapi.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class CryptoUtils {

    public static String defaultText = "";

    /**
     * The method and the parameters are joined with no separator, so "GET" and "a=1" are signed as
     * "GETa=1". Null or empty parameters sign the method alone.
     */
    public static String signParams(final String parmas,String requestMethed) {
        String sortedParam;
        if (!TextUtils.isEmpty(parmas)) {
            sortedParam = requestMethed + parmas;
        } else {
            sortedParam = requestMethed;
        }
        // A failed decryption returns null, and that null is passed on as the key.
        String s = decryptPayload(AppConfig.avatarUrl);
        return signData(sortedParam, s, "UTF-8");
    }

    /**
     * Empty or null content returns "" without decrypting a key. Otherwise it signs with the key
     * from decryptToken, not the one that signParams uses.
     */
    public static String signContent(final String parmas) {
        String s = "";
        if (!TextUtils.isEmpty(parmas)) {
            s = decryptToken(AppConfig.avatarUrl);
            return signData(parmas, s, "UTF-8");
        }
        return s;
    }

    /**
     * pri must be a Base64 PKCS#8 RSA private key, and m is the charset used to turn content into
     * bytes. The result is the Base64 signature, or null if any step throws.
     */
    public static String signData(String content, String pri, String m) {
        String signedString = null;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(pri));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey prikey = keyf.generatePrivate(keySpec);
            Signature sig = Signature.getInstance("SHA1WithRSA");
            sig.initSign(prikey);
            sig.update(content.getBytes(m));
            byte[] signed = sig.sign();
            signedString = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signedString;
    }

    // Decrypts the bundled encrypted signing key with the given key; null on failure.
    public static String decryptPayload(final String p) {
        String s = null;
        try {
            byte[] rd = Base64.decode("mH+e9r0RBLNKwN6g241I1l6sJNTLJ8MgiVPRlqy12YvfaJkE8ZvczQFdPXNyDGS08m1CrpppLLHUsJwlQNGkdXXXDVR5NaiBuvTSGb+KOcKC+du5pTiGpHtF62NnV029NEhi9L8NHJpYNY4Eaegv/oWnuZvPwbIoXsAK6RgIk/eQoz6+Ynl5shltE/BFBp7z/hmX7haS2vyS7/FF1QOUTDT8B0usyH0ILD16yztByCARniX6l3F4RghvM0YG0v32JSDo6C3j42WR9Iy9tqMKPQryynilDT70OgqwA+qDHnH+PZZp9VUlc1HDsxEO1MqtDRi8SwpnXqrMIbmV7k83S/cePmC0GAXl5578PP5oNcb8z4OMSSH+ZSIgpMeifTBHNHvPq7K5d48GLxpX1ERjzpqFgnCADvw54Y+P8HqcveRbDtv7YXt3aVWoS7HJYiuUew5ZNDLBNaLDn2rScFvjpGFYor1cAcnz6wQs9ogLNC9IJTcj4hbTkTdNuW+Bsli9FUijSu7tneCAbaviJ4TMC8I8hfrqJDYOrR3Af6tYuy740ZSaICO/P7OISX3Xg9DEYy8OwSmip9MhQPti8JT1dTyQfoLmyh/cF/OVe/ilfuv1/Rl0MwrB6WLuNat1VocM4L39d3NrI1T6foSKXdlYSFB8wWH42Nad47fH2rJQieXprOamYuzfKK7oE94/N0a30xTkz87O7otLiczrgb3Xd56nP1eBpAahAefNi7D0swnKXuDsn68HUQQ+/mWNdRDkoLXfpJcFa9Iib0lg5gSdNJmB7qFMhODYUvbG3mIKMN+UyzBxlIpDDSOeYEuWamST0CATfbND1jz9tAwgsCLmBnjv0xec22sHdLrFVjedoI9JgQ6b0E05tjLBZ4sd0ySRQxiaHB5P98HAIMnaewx75DPtYNHiyArqZ6xGIBa5pDq87pDwFgj/YvJbEdDOCPknlh/mIMoGGDyvyxiYshedFhTKYRCmwzNnePhbs73Asj2tjrFXkJ2qOogw+O/A1V1WF7kyDDV5zXVRHZhBa3VGM1Fj+tph66mYu7a/3Giqk4sABzszzC9luOYshkTuNeEoNi6QCtRTnugAPdE+gROqx+Xen41V5Ufp3iMa4hyxSLzBh1BPQXdusA==", Base64.DEFAULT);
            // p.getBytes() uses the platform default charset, so the key bytes depend on it for
            // non-ASCII keys.
            byte[] bd = new TripleDesCipher().decrypt(rd, p.getBytes());
            // The decrypted bytes are read as UTF-8 text, which signData then expects to be Base64
            // key data.
            s = new String(bd, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Takes the same steps as decryptPayload but uses a different bundled blob. Its result is the
     * key that signContent uses.
     */
    public static String decryptToken(final String p) {
        String s = null;
        try {
            byte[] rd = Base64.decode("mH+e9r0RBLNKwN6g241I1l6sJNTLJ8MgiVPRlqy12YvfaJkE8ZvczQFdPXNyDGS0LJWQYcTbhi3o5N5wBfZL5oB7HQhG17wczGiLNYuHtSnGEHjzj1urMVQ+dae3Mg9lK2y0AfgPSCQrynOhg2b2ze3LA35zGgTUvlvJrYgN4p2lh3n3+gh2DdveA+tsNQKc93YgfPiLwzYm5i4DSd4opucan4K7XhXiDdCBkq0CmYt8YqpNFTL/5y1pgfk0v4S92YRnO0cm2adIpqo1wIESnjAIAHrMzo8MPzzAsdOWrq9MwZQ+GGpz/IyfRq+g1fo2SwPs1En6A5iG0vtV6Iv6ALfKtPqDVh3SBTbME2Yjqlq9CsSly2XJGXFw6i9H619Pc3s00g3XVtq439AqehVmjTdBlw+rNFMIU0fgbDud3jS5GulJ8f3fplIpfGoxcw4FaN3MNDtCZMjmyZW2OeMLdcNrKSHU7ilrBaKouXe9iWf9BHx64etDhsaus3CH7FlCv+wsU6fEFjb5jeBSqzkQ0pLUxNond9X7zGvvEP4uu+i0bCxEA73UY5kZgPxfos9n7VR/wveIHaNJS5GzK+FI3NMdgM1I62ZVj+ivlCzhBoIwB4O5zT98cW7KYjJgCJNiiqsfBaJPcA0qIipujdZQ90gRg/GXVeHKc7jo71pClqaMJYkhtL6i7yMjw3bFIhkN1nx8hdQYVeuxvSwXEq1oiI0/J4vs9mTLRFY4RvKg91O6YsgSSqf8Cv7O5fSIerbGpedR9kqWsasYrLJ8sHbPCtHMLnpU53dWfHPJBFBIozBaTeeACN8AAnZ3Aesec55+YZBwYL2PFDzy9Fwx3vdXhT5LHvwMF9Ae5ZYYneVUGavn+JIU5whwPaBy1AzEPmKgQpaavd6vgRhWQbQED8JNQmWZ96wgi9Gz3pjkPvI94qCa4wBsWOK6SKhtFXiaJgDDPaXOagTFrvmA5sv/ScIIVBf/S9C8IWhCqDcPRGHR6MaX7IHZzVXTa3s3eQr2E0joim78J6MIPEYYMScKNJl4l6aB7A/nWdnihvOMfw8r0k0KIDNQeWS/k4EZrsRV5CIR9KGPjVrDDip8jExvmFDxUsHrMXdtsHl1apAd2WfytlLBh1BPQXdusA==", Base64.DEFAULT);
            byte[] bd = new TripleDesCipher().decrypt(rd, p.getBytes());
            s = new String(bd, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
