/*
 * Holds one category row's id and name. Board compares these objects by reference and passes getId
 * to its question queries.
 */
package studio.elmelin.model;

public class Category
{
    private int id;
    private String name;

    public int getId() {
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
}
