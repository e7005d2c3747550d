/*
 * Builds the request code sent with score uploads. The package name and the times value are joined
 * as name|times, encrypted with DESede in ECB mode under key bytes taken from the MD5 digest of a
 * fixed string, and returned as Base64 with no line breaks. Any failure returns an empty string.
 */
package studio.elmelin.storage;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor
{
    public static String encrypt(String paramPackageName, String paramTimes)
    {
        String strResult = "";
        try
        {
            String strKey = "YOUR_ENCRYPTION_KEY";
            String str = paramPackageName + "|" + paramTimes;
            byte[] plainBytes = str.getBytes("UTF-8");
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(strKey.getBytes("UTF-8"));
            Cipher objCipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
            SecretKeySpec objSecretKey = new SecretKeySpec(keyBytes, "DESede");
            objCipher.init(Cipher.ENCRYPT_MODE, objSecretKey);
            strResult = Base64.encodeToString(objCipher.doFinal(plainBytes), Base64.NO_WRAP);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return strResult;
    }
}
