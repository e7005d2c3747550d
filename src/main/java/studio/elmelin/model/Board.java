/*
 * Builds an 8 by 2 quiz board from the database. Each of the eight rows gets two categories drawn
 * at random from the active ones, and each cell gets one random question from its category at a
 * level set by the row. categories and questions are public and filled in place, so readers must
 * call fillBoard first.
 */
package studio.elmelin.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import studio.elmelin.storage.Database;

public class Board
{
    public Question[][] questions;
    public Category[][] categories;

    /**
     * クイズデータの準備
     *
     * @param paramContext コンテキスト
     */
    public void fillBoard(Context paramContext)
    {
        Database db = new Database(paramContext);
        Random rand = new Random();
        int level = 1;

        this.questions = new Question[8][];
        this.categories = new Category[8][];

        // 全カテゴリーを取得
        ArrayList allCategories = db.getCategories();

        // 8*2のマトリクス生成
        for (int i = 0; i < 8; i++) {
            this.questions[i] = new Question[2];
            this.categories[i] = new Category[2];
            // 各ブロックのカテゴリーを重複しないように選択
            for (int j = 0; j < 2; j++) {
                this.categories[i][j] = ((Category)allCategories.get(rand.nextInt(allCategories.size())));

                int m;
                // Redraws until the pick differs by reference from both categories of every
                // earlier row and, for the right cell, from the left cell. Each getCategories row
                // becomes its own object, so reference equality means the same row.
                while (true) {
                    m = 1;
                    for (int k = 0; k < i; k++) {
                        if ((this.categories[i][j] == this.categories[k][0]) || (this.categories[i][j] == this.categories[k][1])) {
                            this.categories[i][j] = ((Category)allCategories.get(rand.nextInt(allCategories.size())));
                            m = 0;
                            break;
                        }
                    }
                    if ((j == 1) && (this.categories[i][0] == this.categories[i][1])) {
                        this.categories[i][j] = ((Category)allCategories.get(rand.nextInt(allCategories.size())));
                        m = 0;
                    }

                    if (m != 0)
                        break;
                }
            }

            // 行番号に応じた問題レベル
            if (i < 7) {
                if (i < 4) {
                    if (i == 3) {
                        level = 3;
                    } else if (i == 2)
                        level = 2;
                    else
                        level = 1;
                }
                else
                    level = 4;
            }
            else {
                level = 5;
            }

            // 左側の問題取得
            for (int k = 0; k < 7; k++) {
                this.questions[i][0] = db.getRandomQuestion(this.categories[i][0].getId(), level - k);

                if (this.questions[i][0] != null) {
                    break;
                }

                this.questions[i][0] = db.getRandomQuestion(this.categories[i][0].getId(), level + k);

                if (this.questions[i][0] != null) {
                    break;
                }

            }

            // 右側の問題取得
            for (int k = 0; k < 7; k++) {
                this.questions[i][1] = db.getRandomQuestion(this.categories[i][1].getId(), level - k);

                if (this.questions[i][1] != null) {
                    break;
                }

                this.questions[i][1] = db.getRandomQuestion(this.categories[i][1].getId(), level + k);

                if (this.questions[i][1] != null) {
                    break;
                }

            }

        }

    }

}
