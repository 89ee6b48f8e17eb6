/* The mutations a user wrote together, in order, under one batch id. */
package mutation;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public record MutationBatch(int batchId, List<Mutation> mutations) {
    public Set<model.Path> keys() {
        return mutations.stream().map(mutation -> mutation.key).collect(Collectors.toSet());
    }
}
