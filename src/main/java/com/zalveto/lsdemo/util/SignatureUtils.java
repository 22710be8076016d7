package com.zalveto.lsdemo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.AccessControlException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class SignatureUtils {
    private PackageManager pm;
    private static SignatureUtils instance;

    private SignatureUtils() {
    }

    /**
     * The instance is created lazily on first call without locking.
     */
    public static SignatureUtils getInstance() {
        if (instance == null) {
            instance = new SignatureUtils();
        }
        return instance;
    }

    /**
     * Returns the lowercase hex SHA-1 of the first signing certificate, or null on lookup or
     * encoding errors. An AccessControlException from computeSha1 is not caught here.
     */
    public String getSignatureSha1(Context context, String pckgName) {
        Certificate[] ce = null;
        try {
            ce = getCertificates(context, pckgName);
        } catch (AccessControlException e1) {
            e1.printStackTrace();
            return null;
        } catch (CertificateException e1) {
            e1.printStackTrace();
            return null;
        }
        try {
            // Only the first certificate counts, even when a package has several signers.
            byte[] sha1 = computeSha1(ce[0]);
            return bytesToHex(sha1, 0);
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Certificate[] getCertificates(Context context, String packageName) throws CertificateException {
        // The manager comes from the first context ever passed, and later contexts are ignored.
        if (pm == null) {
            pm = context.getPackageManager();
        }
        // The whole installed list is fetched before the name is checked, and then scanned in
        // order.
        List<PackageInfo> packges = pm.getInstalledPackages(PackageManager.GET_SIGNATURES
                | PackageManager.GET_GIDS | PackageManager.GET_PERMISSIONS);
        if (packageName == null || packageName.length() == 0) {
            throw new AccessControlException("Package Name not defined");
        }
        List<Certificate> certificates = new ArrayList<Certificate>();
        PackageInfo packageInfo = null;
        for (PackageInfo loop : packges) {
            if (packageName.equals(loop.packageName)) {
                packageInfo = loop;
                break;
            }
        }
        if (packageInfo == null) {
            throw new AccessControlException("Package does not exist");
        }
        // signatures is filled only because GET_SIGNATURES was requested above.
        for (final Signature signature : packageInfo.signatures) {
            final Certificate cert = parseCertificate(signature.toByteArray());
            certificates.add(cert);
        }
        return certificates.toArray(new Certificate[certificates.size()]);
    }

    /**
     * Based on an array of bytes will build a lowercase hexadecimal String,
     * starting at the given index. <BR>
     * Usually used for MD5 or SHA Strings
     *
     * @param digest
     *            Array of bytes.
     * @return Lowercase Hexa Decimal String
     */
    public static String bytesToHex(byte[] digest, int startIndex) {
        // startIndex skips leading bytes, and a startIndex past the end yields "".
        StringBuffer hexString = new StringBuffer();
        final int size = digest.length;

        int int_rep;
        for (int i = startIndex; i < size; i++) {
            // extracting unsigned decimal representation of byte.
            int_rep = ((int) digest[i]) & 0x000000FF;
            // building the two-digit hexadecimal representation of int_rep
            hexString.append(Integer.toHexString(0x100 + int_rep).substring(1));
        }
        return hexString.toString();
    }

    /**
     * Parse the binary array and build a certificate instance.
     *
     * @param certificate
     *            Array of bytes containing the encoded certificate
     * @return Parsed X509Certificate.
     * @throws CertificateException
     */
    public static Certificate parseCertificate(byte[] certificate) throws CertificateException {
        final CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // The result is cast to X509Certificate, so other certificate types would throw
        // ClassCastException.
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certificate));
    }

    /**
     * Calculates the SHA1 of the encoded version of a certificate (byte array)
     *
     * @param certificate
     *            Byte array containing a encoded certificate.
     * @return a byte array containing the SHA1 of the certificate.
     * @throws CertificateEncodingException
     */
    public static byte[] computeSha1(Certificate certificate) throws CertificateEncodingException {
        MessageDigest digester = null;
        // try up to 10 times to obtain the digest
        for (int i = 0; i < 10; i++) {
            try {
                digester = MessageDigest.getInstance("SHA1");
                break;
            } catch (final Exception e) {
            }
        }
        if (digester == null) {
            throw new AccessControlException("Hash can not be computed");
        }
        // The digest covers the encoded certificate bytes and gives 20 bytes, which is 40 hex
        // characters.
        return digester.digest(certificate.getEncoded());
    }
}
