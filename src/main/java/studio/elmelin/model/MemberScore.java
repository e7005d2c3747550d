/*
 * Plain holder for a member's id, name and two score totals, one positive and one negative. These
 * match the scorePositive and scoreNegative values that ScoreService sends to the web service.
 */
package studio.elmelin.model;

public class MemberScore
{
    private int id;
    private String name;
    private int scorePositive;
    private int scoreNegative;

    public int getId()
    {
        return this.id;
    }

    public void setId(int paramId) {
        this.id = paramId;
    }

    public void setName(String paramName) {
        this.name = paramName;
    }

    public String getName() {
        return this.name;
    }

    public void setScorePositive(int paramScorePositive) {
        this.scorePositive = paramScorePositive;
    }

    public int getScorePositive() {
        return this.scorePositive;
    }

    public void setScoreNegative(int paramScoreNegative) {
        this.scoreNegative = paramScoreNegative;
    }

    public int getScoreNegative() {
        return this.scoreNegative;
    }
}
