/*
 * Decrypts Triple DES data. Raw key bytes become a DESede Key, which initialises a new Cipher in
 * decrypt mode for the chosen transformation, and every JCA exception is passed on to the caller.
 */
package com.zalveto.lsdemo.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCipher {

	private String keyText = "";
	private String ivText = "";
	
	private static Key toDesKey(byte[] buffer) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException { 
		// DESedeKeySpec needs at least 24 key bytes and uses the first 24; a shorter array throws
		// InvalidKeyException.
		DESedeKeySpec desKeySpec = new DESedeKeySpec(buffer); 
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede"); 
		Key key = keyFactory.generateSecret(desKeySpec); 
		return key; 
	} 
	
	public static byte[] decrypt(byte[] encryptedByte, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
		// ECB mode needs no IV, which is why none is passed anywhere in this chain.
		return decryptWithTransformation(encryptedByte, key, "DESede/ECB/PKCS5Padding");
	} 
	
	public static byte[] decryptWithTransformation(byte[] encryptedByte, byte[] key, String transformation) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
		Key secretKey = toDesKey(key);
		return decryptWithKey(encryptedByte, secretKey, transformation); 
	}
	
	public static byte[] decryptWithKey(byte[] encryptedByte, Key key, String transformation) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, key); 
		// doFinal typically throws BadPaddingException when the key does not match the data, and
		// IllegalBlockSizeException when the input is not a whole number of 8-byte blocks.
		byte[] decryptedBytes = cipher.doFinal(encryptedByte);
		return decryptedBytes; 
	}
	
}
