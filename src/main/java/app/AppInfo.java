/*
 * An app's name and id; together they make its persistence key.
 */
package app;

public class AppInfo {
    public String name;
    public String appId;

    public AppInfo(String name, String appId) {
        this.name = name;
        this.appId = appId;
    }

    public String getKey() {
        return name + "+" + appId;
    }
}
