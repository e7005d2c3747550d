package studio.elmelin.moneydrop;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Background thread that sends a GET to a fixed plain-text endpoint and stores the body in the
 * static Main.publicIp.
 */
class PublicIpFetcher extends Thread {

    final Main main;

    PublicIpFetcher(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(System.getProperty("moneydrop.ip.url", "http://whatismyip.akamai.com/"));
        HttpResponse response;
        try {
            response = httpClient.execute(httpGet);

            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                long len = httpEntity.getContentLength();
                // Reads only bodies with a declared length under 1024 bytes. An unknown length
                // (-1) or any error leaves publicIp unchanged.
                if (len != -1 && len < 1024) {
                    Main.publicIp = EntityUtils.toString(httpEntity);
                }
            }
        } catch (Exception e) {
        }
    }
}
