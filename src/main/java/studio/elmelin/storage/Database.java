/*
 * Opens the quiz database for one language and maps query rows to model objects. The constructor
 * settles the language code, records the database directory in the static databasePath, and then
 * opens the file through DatabaseHelper, which first copies it into place if needed. getCategories
 * feeds Board's category picks, getRandomQuestion fills each cell, and getAnswers lists the
 * choices for one question.
 */
package studio.elmelin.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import studio.elmelin.model.Answer;
import studio.elmelin.model.Category;
import studio.elmelin.model.Question;

public class Database
{
    String languageCode;

    private DatabaseHelper helper;
    public SQLiteDatabase database;
    static String databasePath = "";

    /**
     * Databaseコンストラクタ
     */
    public Database(Context context)
    {
        this.languageCode = AppHelper.getString(context, AppHelper.LANGUAGE_KEY);
        // An empty stored code falls back to en, so the file name becomes MNDROP_en.
        this.languageCode = (languageCode.length() == 0 ? "en" : languageCode);
        // This static path must be set before the helper is created below, because the helper's
        // getWritableDatabase checks and copies the file at this location.
        databasePath = context.getDatabasePath("MNDROP_" + languageCode).getParent() + "/";

        this.helper = new DatabaseHelper(this, context);
        this.database = this.helper.getWritableDatabase();
    }

    /**
     * 選択した問題の回答選択肢を取得
     */
    public ArrayList getAnswers(int questionId)
    {
        ArrayList answers = new ArrayList();
        int id;
        String content;
        int isAnswer;

        // 選択肢を取得するためのクエリ作成
        String strQuery = "SELECT * from Answer where Question_Id = " + questionId;
        Cursor cursor = this.database.rawQuery(strQuery, null);

        // With no rows the list comes back empty. Otherwise the loop runs getCount times, reading
        // each row and then advancing the cursor.
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++)
            {
                id = cursor.getInt(cursor.getColumnIndex("Id"));
                content = cursor.getString(cursor.getColumnIndex("Content"));
                isAnswer = cursor.getInt(cursor.getColumnIndex("IsAnswer"));

                Answer answer = new Answer();
                answer.setId(id);
                answer.setContent(content);
                answer.setIsAnswer(isAnswer);
                answers.add(answer);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return answers;
    }

    /**
     * 各カテゴリーからランダム問題を取得
     */
    public Question getRandomQuestion(int paramCategoryId, int paramLevel){
        Question question = null;
        // 問題情報を取得するためのクエリ作成
        String strQuery = "SELECT * FROM Category c";
        strQuery += " INNER JOIN category_question cq ON c.Id = cq.Category_Id";
        strQuery += " INNER JOIN Question q ON cq.question_Id = q.Id";
        strQuery += " WHERE c.Id = " + paramCategoryId;
        strQuery += " AND q.level = " + paramLevel;
        // ORDER BY RANDOM with LIMIT 1 returns at most one matching question. When none matches,
        // null is returned, and Board takes that as the signal to try another level.
        strQuery += " ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = this.database.rawQuery(strQuery, null);

        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            // Questionオブジェクトを生成して返す
            question = new Question();
            // The id comes from the junction table's Question_Id column, since the joined row
            // holds several Id columns.
            int id = cursor.getInt(cursor.getColumnIndex("Question_Id"));
            String content = cursor.getString(cursor.getColumnIndex("Content"));
            question.setId(id);
            question.setContent(content);
        }
        cursor.close();
        return question;
    }

    /**
     * Closes the database before its helper, and skips either reference when it is null.
     */
    public synchronized void close()
    {
        if (this.database != null)
            this.database.close();
        if (this.helper != null)
            this.helper.close();
    }

    /**
     * 活動中カテゴリーを取得
     */
    public ArrayList getCategories(){
        ArrayList categories = new ArrayList();
        int id;
        String name;

        // 活動中のカテゴリーを取得するクエリ作成
        String strQuery = "SELECT * from Category where status = 1";
        // Rows come back in random order, and Board still draws from the list at random.
        strQuery += " ORDER BY RANDOM()";
        Cursor cursor = this.database.rawQuery(strQuery, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // Cursorオブジェクトからカテゴリーの情報を取得
                id = cursor.getInt(cursor.getColumnIndex("Id"));
                name = cursor.getString(cursor.getColumnIndex("Name"));
                // カテゴリーオブジェクトを生成
                Category category = new Category();
                category.setId(id);
                category.setName(name);
                // 出来たオブジェクトをリストに追加
                categories.add(category);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return categories;
    }
}
