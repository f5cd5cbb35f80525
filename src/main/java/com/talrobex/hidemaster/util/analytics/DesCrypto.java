/*
 * Converts strings to and from uppercase hex text with DES: encryptHex takes the string's bytes,
 * encrypts them and hex-encodes the result, and decryptHex reverses those steps. Each call builds
 * its own key and cipher, and the methods share no state.
 */
package com.talrobex.hidemaster.util.analytics;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCrypto {

	/**
	 * 此处使用DES算法
	 */
	private static final String ALGORITHM = "DES";

	/**
	 * 解密
	 */
	public static String decryptHex(String data, String key)
			throws Exception {
		byte[] bt = hexToBytes(data.getBytes());
		// DESKeySpec reads only the first 8 key bytes and throws InvalidKeyException when fewer
		// are given, so the key string must be at least 8 bytes in the default charset.
		byte[] kr = key.getBytes();
		byte[] decrypted = decryptBytes(bt, kr);
		return new String(decrypted);
	}

	/**
	 * 加密
	 */
	public static final String encryptHex(String data, String key)
			throws Exception {
		byte[] bt = encryptBytes(data.getBytes(), key.getBytes());
		String strs = bytesToHex(bt);
		return strs;
	}

	/**
	 * DES 算法实现 - 解密
	 */
	private static byte[] decryptBytes(byte[] data, byte[] key)
			throws Exception {
		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();

		// 使用key来源生成一个Key对象
		DESKeySpec dks = new DESKeySpec(key);

		// 创建一个密钥工程，利用密钥工厂，将密钥转换为SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory
				.getInstance(ALGORITHM);
		SecretKey securekey = keyFactory.generateSecret(dks);

		// 使用DES Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance(ALGORITHM);

		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

		return cipher.doFinal(data);
	}

	private static byte[] encryptBytes(byte[] data, byte[] key)
			throws Exception {
		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();

		// 使用key来源生成一个Key对象
		DESKeySpec dks = new DESKeySpec(key);

		// 创建一个密钥工程，利用密钥工厂，将密钥转换为SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory
				.getInstance(ALGORITHM);
		SecretKey securekey = keyFactory.generateSecret(dks);

		// 使用DES Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance(ALGORITHM);

		cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

		return cipher.doFinal(data);
	}

	private static String bytesToHex(byte[] bt) {
		String tmpStr = "";

		for (int n = 0; n < bt.length; n++) {
			// Masking with 0xFF maps a negative byte into 0..255, e.g. -1 becomes 255 and prints
			// as ff. A single digit gets a leading zero, e.g. 10 gives 0a, so every byte yields
			// exactly two characters.
			String str = Integer.toHexString(bt[n] & 0xFF);
			if (str.length() == 1) {
				tmpStr += "0" + str;
			} else {
				tmpStr += str;
			}
		}

		return tmpStr.toUpperCase();
	}

	private static byte[] hexToBytes(byte[] data) {
		// Each byte needs two hex characters, so input like "0A1" is rejected here, while a
		// non-hex pair fails later in parseInt with NumberFormatException.
		if (data.length % 2 != 0) {
			throw new IllegalArgumentException("长度不是偶数");
		}

		byte[] out = new byte[data.length / 2];

		for (int n = 0; n < data.length; n += 2) {
			String item = new String(data, n, 2);
			out[n / 2] = (byte) Integer.parseInt(item, 16);
		}

		return out;
	}
}
