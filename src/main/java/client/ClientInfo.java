/*
 * Which database a Firestore client talks to: the project and database id.
 */
package client;

public class ClientInfo {
    public final Object projectId;
    public final Object databaseId;

    public ClientInfo(Object projectId, Object databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }
}
