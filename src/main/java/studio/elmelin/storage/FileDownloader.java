/*
 * Downloads a URL to a file. downloadFile opens an HTTP connection, reads the whole response into
 * memory with readBytes, creates the target's parent directories and writes the bytes in one call,
 * returning whether it got through.
 */
package studio.elmelin.storage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    /**
     * ファイルをダウンロードして指定したパスに保存
     */
    public static boolean downloadFile(String paramUrl, String paramPath)
    {
        boolean blnResult = false;
        try {
            // 接続開始
            URL url = new URL(paramUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            // Only the connect step is limited, to 2000 ms; no read timeout is set.
            conn.setConnectTimeout(2000);
            conn.setDoInput(true);
            conn.connect();
            // データを取得
            InputStream input = conn.getInputStream();
            byte[] data = readBytes(input);
            // ディレクトリが存在しなければ作成
            File filePath = new File(paramPath);
            filePath.getParentFile().mkdirs();
            FileOutputStream output = new FileOutputStream(filePath);
            output.write(data);
            output.close();
            input.close();
            // Reached only when every step succeeded. Any Exception or Error before this line
            // leaves the result false.
            blnResult = true;
        }
        catch(Error e) {
            e.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return blnResult;
    }

    /**
     * ストリームの全バイトを取得
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        BufferedInputStream input = new BufferedInputStream(inputStream, 8192);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1 at end of stream. The 8192-byte buffer
        // keeps these single-byte reads from each reaching the underlying stream.
        int available = input.read();

        while(available != -1)
        {
            outputStream.write((byte)available);
            available = input.read();
        }

        // this is storing the entire byte content in outputStream
        return outputStream.toByteArray();
    }
}
