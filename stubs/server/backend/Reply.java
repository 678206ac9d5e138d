/*
 * Stand-in for the app's backend (the real REST server can't be had): the envelope every reply
 * shares - status "success" or "failure" with a reason the app shows - and paged lists.
 */
package backend;

import java.util.List;

/** Reply bodies. */
final class Reply {

    private Reply() {
    }

    static Rec ok() {
        return ok("");
    }

    static Rec ok(String reason) {
        return Rec.of("status", "success", "reason", reason);
    }

    /** A refusal: the app shows the reason. */
    static Rec fail(String reason) {
        Store.LOG.info("refused: " + reason);
        return Rec.of("status", "failure", "reason", reason);
    }

    static Rec list(List<?> rows) {
        return ok().with("list", rows);
    }

    /** One page of a longer list, with the paging fields the app reads. */
    static Rec paged(String key, List<?> page, int total) {
        return ok().with("count_per_page", Store.PAGE).with("total_count", total).with(key, page);
    }
}
