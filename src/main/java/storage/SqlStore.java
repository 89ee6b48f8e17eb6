/* The local store opened for a user: documents (with the user's view), indexes, queues, overlays. */
package storage;

import android.database.sqlite.SQLiteDatabase;
import androidx.emoji2.text.t_2;
import auth.User;
import internal.MutationQueue;
import local.Database;
import local.FieldIndexes;
import model.Repository;

public class SqlStore extends Database {
    public final Repository documents;
    public final FieldIndexes indexManager;

    public SqlStore(SQLiteDatabase db, User user) {
        super(db);
        indexManager = indexFor(user);
        documents = new Repository(this, indexManager);
        documents.localView = new Repository(documents, mutationQueueFor(user, indexManager), overlaysFor(user), indexManager, 18);
    }

    // Varargs for Java callers; Kotlin passes an array to Database's form.
    @Override
    public void execute(String sql, Object... args) {
        super.execute(sql, args);
    }

    public FieldIndexes indexFor(User user) {
        return new FieldIndexes(this, user.uid());
    }

    public MutationQueue mutationQueueFor(User user, FieldIndexes indexes) {
        return new MutationQueue(this, user.uid());
    }

    public t_2 overlaysFor(User user) {
        return new t_2(this, null, user.uid());
    }
}
