package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * The categories a public group can be created in.
 */
public class GroupCategoryResponse implements Serializable {
}
