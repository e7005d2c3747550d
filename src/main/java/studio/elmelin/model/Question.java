/*
 * Holds one question's id, taken from the Question_Id column, and its text, as returned by
 * Database.getRandomQuestion.
 */
package studio.elmelin.model;

public class Question {
    private int id;
    private String content;

    public String getContent() {
        return content;
    }

    public void setId(int paramId) {
        this.id = paramId;
    }

    public void setContent(String paramContent) {
        this.content = paramContent;
    }

    public int getId() {
        return this.id;
    }

}
