/*
 * Holds one answer choice read by Database.getAnswers: its row id, its text, and the IsAnswer
 * column value kept as an int flag.
 */
package studio.elmelin.model;

public class Answer
{
    private int id;
    private String content;
    private int isAnswer;

    public String getContent()
    {
        return this.content;
    }

    public void setId(int paramId) {
        this.id = paramId;
    }

    public void setContent(String paramContent) {
        this.content = paramContent;
    }

    public int getIsAnswer() {
        return this.isAnswer;
    }

    public void setIsAnswer(int paramIsAnswer) {
        this.isAnswer = paramIsAnswer;
    }
}
