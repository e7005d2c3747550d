package studio.elmelin.storage;

import android.content.Context;

import b.a.a.h;
import b.a.a.j;
import b.a.b.a_2;

public class ScoreService
{
    private static final String WEBSERVER_URL = System.getProperty("moneydrop.service.url", "http://api.scores.example/quiz/service.asmx");
    private static final String NAMESPACE = "http://tempuri.org/";

    /**
     * リクエストを送信するためのユニーク値を生成する
     */
    public String fetchTimes(){
        String times = "";
        try{
            // リクエストを生成
            h request = new h(NAMESPACE, "GetTimes");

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
            h request = new h(NAMESPACE, "MemberScore_Upload_Mutil");
            // 言語設定を取得
            String langCode = AppHelper.getString2(context, AppHelper.LANGUAGE_KEY);
            langCode = langCode.length() == 0 ? "en" : langCode;
            langCode = langCode.toUpperCase();

            // リクエストの引数を指定
            request.b("memberId", memberId);			// ユーザーID
            request.b("scorePositive", scorePositive);		// ゲーム結果：正スコア
            request.b("scoreNegative", scoreNegative);        // ゲーム結果：負スコア
            request.b("code", code);               // ユニーク値
            request.b("countryCode", langCode);              // 言語設定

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
            h request = new h(NAMESPACE, "MemberScore_Register");
            String androidId = AppHelper.getAndroidId(context);
            String email = AppHelper.getAccountName(context);
            String phone = AppHelper.getPhoneNumber(context);

            request.b("deviceId", androidId);
            request.b("name", nick);
            request.b("email", email);
            request.b("phone", phone);              // 電話番号
            request.b("scorePositive", "0");
            request.b("scoreNegative", "0");
            request.b("code", code);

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
            h request = new h(NAMESPACE, "DBVersion_GetNew_Mutil");
            request.b("code", code);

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
    public String sendRequest(String soapAction, String url, h request){
        String result = "";
        try{
            // SOAPメッセージの作成
            j envelope = new j(110);
            envelope.p = true;
            envelope.a(request);

            a_2 transport = new a_2(url, 5000);
            transport.a( NAMESPACE + soapAction, envelope);
            result = envelope.a().toString();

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
            h request = new h(NAMESPACE, "Ads_Logs");
            request.b("code", code);
            request.b("memberId", memberId);
            request.b("ip", ip);
            request.b("Ads_Success", adsSuccess);
            request.b("Ads_Fail", adsFail);
            request.b("country", country);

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
            h request = new h(NAMESPACE, "MemberScore_Rank_Mutil");
            String lang = AppHelper.getString2(context, AppHelper.LANGUAGE_KEY);
            lang = lang.length() == 0 ? "en" : lang;
            lang = lang.toUpperCase();

            request.b("memberScoreId", memberScoreId);	// MemberScoreId
            request.b("code", code);                // ユニーク値
            request.b("countryCode", lang);                 // 言語設定

            // Webサーバーにアクセス
            result = sendRequest("MemberScore_Rank_Mutil", WEBSERVER_URL, request);

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
