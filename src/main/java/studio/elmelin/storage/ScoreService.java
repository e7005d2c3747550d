/*
 * Client for a SOAP web service that handles member scores, rankings, database versions and ad
 * logs. Each public method builds a SoapObject named after one service operation, adds its
 * parameters and hands it to sendRequest, which returns the response as a string. Every method
 * returns an empty string when anything fails, so callers cannot tell a failure from an empty
 * response.
 */
package studio.elmelin.storage;

import android.content.Context;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ScoreService
{
    /**
     * The endpoint can be overridden with the moneydrop.service.url system property.
     */
    private static final String WEBSERVER_URL = System.getProperty("moneydrop.service.url", "http://api.scores.example/quiz/service.asmx");
    private static final String NAMESPACE = "http://tempuri.org/";

    /**
     * リクエストを送信するためのユニーク値を生成する
     */
    public String fetchTimes(){
        String times = "";
        try{
            // リクエストを生成
            SoapObject request = new SoapObject(NAMESPACE, "GetTimes");

            times = sendRequest("GetTimes", WEBSERVER_URL, request);

        }catch (Exception e){
            e.printStackTrace();
        }
        return times;
    }

    /**
     * スコアアップロード実行
     */
    public String uploadMemberScores(Context context, String code, int memberId, int scorePositive, int scoreNegative){
        String result = "";
        try{
            // リクエストを生成
            SoapObject request = new SoapObject(NAMESPACE, "MemberScore_Upload_Mutil");
            // 言語設定を取得
            String langCode = AppHelper.getString(context, AppHelper.LANGUAGE_KEY);
            // The language code is sent upper-cased, with an empty code mapped to en first, so a
            // stored fr goes out as FR.
            langCode = langCode.length() == 0 ? "en" : langCode;
            langCode = langCode.toUpperCase();

            // リクエストの引数を指定
            request.addProperty("memberId", memberId);			// ユーザーID
            request.addProperty("scorePositive", scorePositive);		// ゲーム結果：正スコア
            request.addProperty("scoreNegative", scoreNegative);        // ゲーム結果：負スコア
            request.addProperty("code", code);               // ユニーク値
            request.addProperty("countryCode", langCode);              // 言語設定

            result = sendRequest("MemberScore_Upload_Mutil", WEBSERVER_URL, request);

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 新規ユーザー登録
     */
    public String registerMember(Context context, String code, String nick){
        String result = "";
        try{
            SoapObject request = new SoapObject(NAMESPACE, "MemberScore_Register");
            // Device id, account name and phone number come from AppHelper and are sent as given.
            String androidId = AppHelper.getAndroidId(context);
            String email = AppHelper.getAccountName(context);
            String phone = AppHelper.getPhoneNumber(context);

            request.addProperty("deviceId", androidId);
            request.addProperty("name", nick);
            request.addProperty("email", email);
            request.addProperty("phone", phone);              // 電話番号
            // Scores start at zero and are sent as strings here, unlike the int values in
            // uploadMemberScores.
            request.addProperty("scorePositive", "0");
            request.addProperty("scoreNegative", "0");
            request.addProperty("code", code);

            // Webサーバーにアクセス
            result = sendRequest("MemberScore_Register", WEBSERVER_URL, request);

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 新しいバージョンの問題データベースが更新されたかを確認
     */
    public String fetchDbVersion(String code){
        String result = "";
        try{
            SoapObject request = new SoapObject(NAMESPACE, "DBVersion_GetNew_Mutil");
            request.addProperty("code", code);

            // Webサーバーにアクセス
            result = sendRequest("DBVersion_GetNew_Mutil", WEBSERVER_URL, request);

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Webサーバーにアクセス
     */
    public String sendRequest(String soapAction, String url, SoapObject request){
        String result = "";
        try{
            // SOAPメッセージの作成
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // The transport times out after 5000 ms.
            HttpTransportSE transport = new HttpTransportSE(url, 5000);
            // The SOAP action is NAMESPACE followed by the operation name, such as GetTimes.
            transport.call( NAMESPACE + soapAction, envelope);
            // getResponse gives the result value, which is converted with toString. Any exception
            // from the call or from parsing leaves the empty string.
            result = envelope.getResponse().toString();

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 広告ログをアップロード
     */
    public String uploadAdsLogs(String code, String memberId, String adsFail, String adsSuccess, String country, String ip)
    {
        String strResult = "";
        try{
            SoapObject request = new SoapObject(NAMESPACE, "Ads_Logs");
            // Every argument, memberId included, goes out as a string without conversion.
            request.addProperty("code", code);
            request.addProperty("memberId", memberId);
            request.addProperty("ip", ip);
            request.addProperty("Ads_Success", adsSuccess);
            request.addProperty("Ads_Fail", adsFail);
            request.addProperty("country", country);

            // Webサーバーにアクセス
            strResult = sendRequest("Ads_Logs", WEBSERVER_URL, request);
        }catch (Exception e){
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * ランキングを取得する
     */
    public String fetchRankings(Context context, String memberScoreId, String code){
        String result = "";
        try{
            SoapObject request = new SoapObject(NAMESPACE, "MemberScore_Rank_Mutil");
            String lang = AppHelper.getString(context, AppHelper.LANGUAGE_KEY);
            // Uses the same language-code rule as uploadMemberScores: empty becomes en, then upper
            // case.
            lang = lang.length() == 0 ? "en" : lang;
            lang = lang.toUpperCase();

            request.addProperty("memberScoreId", memberScoreId);	// MemberScoreId
            request.addProperty("code", code);                // ユニーク値
            request.addProperty("countryCode", lang);                 // 言語設定

            // Webサーバーにアクセス
            result = sendRequest("MemberScore_Rank_Mutil", WEBSERVER_URL, request);

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
