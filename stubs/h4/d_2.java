// Stand-in for Firestore's one-shot get listener: completes result with the first snapshot, then removes its listen.
package h4;

import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 {
    private final TaskCompletionSource result;
    private final TaskCompletionSource registration;

    public d_2(TaskCompletionSource result, TaskCompletionSource registration, int sel) {
        this.result = result;
        this.registration = registration;
    }

    public void onEvent(Object snapshot, Exception error) {
        // The registration is set only after the listen call returns, so remove it once it is there.
        registration.getTask().addOnSuccessListener(s4.o_2.b, handle -> ((f_2) handle).remove());
        if (error != null) result.trySetException(error);
        else result.trySetResult(snapshot);
    }
}
