package sdk.im.chat.internal.db;

import com.kwai.chat.sdk.signal.BizDispatcher;
import org.greenrobot.greendao.AbstractDao;

/**
 * The chat database of one biz: its name and its conversations' table (greenDAO).
 */
public class ChatDbHolder {
    private static final BizDispatcher<ChatDbHolder> INSTANCES = new BizDispatcher<ChatDbHolder>() {
        @Override
        protected ChatDbHolder create(String bizId) {
            return new ChatDbHolder(bizId);
        }
    };
    public final String bizId;
    public final String dbName;

    public ChatDbHolder(String bizId) {
        this.bizId = bizId;
        this.dbName = "chat_" + bizId + ".db";
    }

    public static ChatDbHolder getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    /** The conversations' table, once the database is opened. */
    public AbstractDao<?, ?> dao;

    public AbstractDao<?, ?> getDao() {
        return dao;
    }
}
