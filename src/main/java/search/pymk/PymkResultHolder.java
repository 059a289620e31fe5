package search.pymk;

import com.kwai.framework.model.user.User;

import java.util.List;

/** The users of a loaded recommendation. */
public class PymkResultHolder {
    public final List<User> users;

    public PymkResultHolder(List<User> users) {
        this.users = users;
    }
}
