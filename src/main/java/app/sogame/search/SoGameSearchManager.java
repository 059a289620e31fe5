/*
 * Keeps two local tables for game search: an index of game names with keyword and pinyin strings,
 * and a short history of recent searches. A GameCenterUpdateEvent triggers refreshGameSearchIndex
 * on a background task. It gathers game ids from the data manager's groups, turns each cached game
 * name into prefix, pinyin and initial keywords, and replaces the whole search table. The history
 * methods delete, clear and save rows in the record table, keeping it near five entries. A
 * UserSwitchEvent updates the user id stored in SearchSettings.
 */
package app.sogame.search;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Pair;

import com.kwai.framework.model.user.QCurrentUser;

import app.core.main.game.sogame.TaskExecutor;
import app.core.main.game.sogame.util.event.UserSwitchEvent;
import app.sogame.download2.cache.GameInfoCache;
import app.base.main.gamecenter.sogame.game.cache.SoGameDataManager;
import app.base.main.gamecenter.sogame.game.model.GameBrief;
import app.sogame.download2.model.GameInfo;
import app.base.main.gamecenter.sogame.game.model.GroupInfo;
import app.core.main.gamecenter.sogame.search.event.GameCenterUpdateEvent;
import app.core.main.gamecenter.sogame.search.manager.table.SearchDbProvider;
import app.core.main.gamecenter.sogame.search.manager.table.SearchIndexItem;
import app.core.main.gamecenter.sogame.search.record.RecordDbProvider;
import app.core.main.gamecenter.sogame.search.record.SearchRecord;
import app.core.main.gamecenter.sogame.search.record.SearchSettings;
import app.core.utility.Logger;
import app.helper.CommonHelper;
import app.platform.foundation.common.database.BaseDao;
import app.platform.foundation.common.text.pinyin.PinyinConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoGameSearchManager {
    /**
     * Volatile is what makes the double-checked locking in getInstance see a fully built instance
     * from any thread.
     */
    public static volatile SoGameSearchManager instance;

    public static SoGameSearchManager getInstance() {
        if (instance == null) {
            synchronized (SoGameSearchManager.class) {
                if (instance == null) {
                    instance = new SoGameSearchManager();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GameCenterUpdateEvent event) {
        // The EventBus already calls this off the main thread; the rebuild is still handed to
        // TaskExecutor, so the subscriber thread returns at once.
        TaskExecutor.execute(() -> refreshGameSearchIndex());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(UserSwitchEvent event) {
        if (event != null) {
            Logger.info("TelleFenSearchInternalMgr", "LoginEvent: 用户手动切换账号 ");
            // Only a non-null event updates the id, which is read from the logged-in user at this
            // moment.
            SearchSettings.currentUserId = QCurrentUser.me().getId();
        }
    }

    /**
     * Removes every history row whose text equals record; a null or empty record deletes nothing.
     */
    public static void deleteRecord(String record) {
        BaseDao dao = RecordDbProvider.getDao();
        if (record == null || TextUtils.isEmpty(record)) {
            return;
        }
        String selection = "recordtxt=? ";
        String[] selectargs = {record};
        dao.delete(selection, selectargs, false);
    }

    public static void clearAllRecords() {
        BaseDao dao = RecordDbProvider.getDao();
        // Null selection and arguments delete every row of the record table.
        dao.delete(null, null, true);
    }

    public static void saveRecord(String gameId, String record) {
        BaseDao dao = RecordDbProvider.getDao();
        String selection = null;
        String[] selectargs = null;
        String groupby = null;
        String having = null;
        String sortorder = "searchtime DESC ";
        // Rows come back newest first by searchtime, so index 4 below is the fifth most recent
        // search.
        List oldRecords = dao.query(selection, selectargs, groupby, having, sortorder, null);
        SearchRecord checkRecord = new SearchRecord(gameId, record);
        // keep at most five records: drop the fifth newest before adding a new one
        if (oldRecords != null && oldRecords.size() >= 5 && !oldRecords.contains(checkRecord)) {
            // With five rows a to e, newest first, saving a new f deletes e and inserts f, leaving
            // five; if an equal record is already listed, nothing is deleted.
            SearchRecord removeRecord = (SearchRecord) oldRecords.get(4);
            if (removeRecord != null) {
                BaseDao dao2 = RecordDbProvider.getDao();
                String selection2 = "recordtxt=? ";
                String[] selectargs2 = {removeRecord.recordText};
                dao2.delete(selection2, selectargs2, false);
            }
        }
        BaseDao dao3 = RecordDbProvider.getDao();
        dao3.insert(checkRecord, true);
    }

    public static void refreshGameSearchIndex() {
        Logger.info("TelleFenSearchInternalMgr", "TelleFenDataChangEvent: onEvent GAME_CENTER ");
        // Only the group list under key 3 is read; if it is missing or empty, the method returns
        // and the old index stays.
        List<GroupInfo> gameGroup = SoGameDataManager.getInstance().groupMap.get(3);
        HashSet<String> gameIdSet = new HashSet<>();
        if (gameGroup != null && gameGroup.size() > 0) {
            for (GroupInfo info : gameGroup) {
                if (info != null && info.groupItemList != null) {
                    StringBuilder builder = new StringBuilder("TelleFenDataChangEvent: getGroupItemList ");
                    CommonHelper.appendAndLog(info.groupItemList, builder, "TelleFenSearchInternalMgr");
                    for (GameBrief brief : info.groupItemList) {
                        // The set removes duplicate ids when a game appears in several groups, so
                        // each game is indexed once.
                        gameIdSet.add(brief.gameId);
                    }
                }
            }
            if (!gameIdSet.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                builder.append("TelleFenDataChangEvent: getGroupItemList ");
                builder.append("hashSet");
                builder.append(" -- ");
                builder.append(gameIdSet.size());
                Logger.info("TelleFenSearchInternalMgr", builder.toString());
                GameSearchIndex gameSearchIndex = new GameSearchIndex();
                List<SearchIndexItem> searchIndexItemList = new ArrayList<>();
                for (String gameId : gameIdSet) {
                    // One GameSearchIndex is reused for all games, so it must be cleared each time
                    // or keywords from the previous game would leak into this game's row.
                    gameSearchIndex.keywords.clear();
                    gameSearchIndex.polyphoneMap.clear();
                    gameSearchIndex.pinyinPairs.clear();
                    GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
                    // Games with no cached info or an empty name produce no index row.
                    if (gameInfo != null) {
                        String name = gameInfo.gameName;
                        if (!TextUtils.isEmpty(name)) {
                            if (!TextUtils.isEmpty(name)) {
                                List<PinyinConverter.Token> nodeList = null;
                                boolean converted = false;
                                String name2 = name.toLowerCase();
                                try {
                                    nodeList = PinyinConverter.getInstance().convert(name2);
                                    converted = true;
                                } catch (Exception e) {
                                    // conversion failed: only the plain name is indexed below
                                }
                                // If conversion threw, only the prefixes of the plain name are
                                // indexed further down.
                                if (converted) {
                                    StringBuilder seniorStr = new StringBuilder();
                                    StringBuilder wordStr = new StringBuilder();
                                    StringBuilder innerStr = new StringBuilder();
                                    StringBuilder sb = new StringBuilder();
                                    StringBuilder wordStrAll = new StringBuilder();
                                    StringBuilder wordStrAllSingle = new StringBuilder();
                                    List<Pair<String, String>> seniorInnerList = new ArrayList<>();
                                    if (nodeList.size() > 0) {
                                        for (PinyinConverter.Token node : nodeList) {
                                            String source = node.source;
                                            String word = source != null ? source.toLowerCase() : "";
                                            String target = node.target;
                                            String senior = target != null ? target.toLowerCase() : "";
                                            String wordSingle = senior.length() > 0 ? String.valueOf(senior.charAt(0)) : "";
                                            wordStr.append(word);
                                            // Tokens of type 2 add their lowercased target reading
                                            // and its first letter; other tokens add their source
                                            // text directly as a keyword.
                                            if (2 == node.type) {
                                                if (!TextUtils.isEmpty(senior)) {
                                                    seniorStr.append(senior);
                                                    seniorInnerList.add(new Pair<>(word, senior));
                                                    wordStrAllSingle.append(wordSingle);
                                                    wordStrAll.append(wordSingle);
                                                }
                                                String[] sublist = node.targets;
                                                if (sublist != null) {
                                                    int length = sublist.length;
                                                    if (length > 1) {
                                                        // Readings from index 1 onward are mapped back to
                                                        // the token's source text; index 0 is skipped.
                                                        for (int i = 1; i < length; i++) {
                                                            gameSearchIndex.polyphoneMap.put(node.targets[i].toLowerCase(), word);
                                                        }
                                                    }
                                                }
                                            } else if (!TextUtils.isEmpty(word)) {
                                                gameSearchIndex.keywords.add(word);
                                                innerStr.append(word);
                                                sb.append(word);
                                                wordStrAll.append(word);
                                            }
                                        }
                                    }
                                    // Example trace: a type-2 token with source "X" and target
                                    // "yu" followed by an other token "2" gives wordText "x2",
                                    // seniorText "yu", innerText and sbText "2", wordAllText "y2"
                                    // and wordAllSingleText "y".
                                    String wordText = wordStr.toString();
                                    String seniorText = seniorStr.toString();
                                    String innerText = innerStr.toString();
                                    String sbText = sb.toString();
                                    String wordAllText = wordStrAll.toString();
                                    String wordAllSingleText = wordStrAllSingle.toString();
                                    if (seniorInnerList.size() > 0) {
                                        gameSearchIndex.pinyinPairs.add(seniorInnerList);
                                    }
                                    if (!TextUtils.isEmpty(wordText)) {
                                        gameSearchIndex.keywords.add(wordText);
                                    }
                                    if (!TextUtils.isEmpty(seniorText)) {
                                        gameSearchIndex.keywords.add(seniorText);
                                        // Prefixes of the joined readings are added too, so "yu"
                                        // also yields "y", letting a partly typed reading match.
                                        GameSearchIndex.addToIndex(seniorText, gameSearchIndex);
                                    }
                                    if (!TextUtils.isEmpty(innerText)) {
                                        gameSearchIndex.keywords.add(innerText);
                                    }
                                    if (!TextUtils.isEmpty(sbText)) {
                                        gameSearchIndex.keywords.add(sbText);
                                    }
                                    if (!TextUtils.isEmpty(wordAllText)) {
                                        gameSearchIndex.keywords.add(wordAllText);
                                    }
                                    if (!TextUtils.isEmpty(wordAllSingleText)) {
                                        gameSearchIndex.keywords.add(wordAllSingleText);
                                        // Prefixes of the initials string are added as well, so
                                        // "ab" yields "a" and "ab".
                                        GameSearchIndex.addToIndex(wordAllSingleText, gameSearchIndex);
                                    }
                                }
                            }
                            // Runs whether or not conversion succeeded; addToIndex lowercases the
                            // name, and the set keeps only one copy of any prefix already present.
                            GameSearchIndex.addToIndex(name, gameSearchIndex);
                            SearchIndexItem searchIndexItem = new SearchIndexItem(2);
                            searchIndexItem.gameId = gameInfo.gameId;
                            searchIndexItem.gameName = name;
                            StringBuilder pinyinBuilder = new StringBuilder();
                            Iterator pairIterator = gameSearchIndex.pinyinPairs.iterator();
                            while (pairIterator.hasNext()) {
                                for (Pair p : (List<Pair>) pairIterator.next()) {
                                    // Each (source, reading) pair is written as "source reading "
                                    // with a trailing space, so the trace above gives "x yu ".
                                    pinyinBuilder.append((String) p.first).append(" ").append((String) p.second).append(" ");
                                }
                            }
                            searchIndexItem.pinyin = pinyinBuilder.toString();
                            StringBuilder keywordBuilder = new StringBuilder();
                            Iterator keywordIterator = gameSearchIndex.keywords.iterator();
                            while (keywordIterator.hasNext()) {
                                // Keywords are joined in insertion order, since the set is a
                                // LinkedHashSet, each followed by a space.
                                keywordBuilder.append((String) keywordIterator.next()).append(" ");
                            }
                            searchIndexItem.keywords = keywordBuilder.toString();
                            searchIndexItemList.add(searchIndexItem);
                        }
                    }
                }
                // The table is replaced only when at least one row was built, so an empty result
                // keeps the previous index.
                if (!searchIndexItemList.isEmpty()) {
                    BaseDao searchDao = SearchDbProvider.getDao();
                    // Every row is deleted before the bulk insert, so games no longer listed leave
                    // the index and the table holds exactly this build.
                    int deleted = searchDao.delete(null, null, true);
                    StringBuilder deleteLog = new StringBuilder();
                    deleteLog.append("delete All:---- ");
                    deleteLog.append(deleted);
                    Logger.info("TelleFenSearchDao", deleteLog.toString());
                    Logger.info("TelleFenSearchInternalMgr", "TelleFenDataChangEvent: delete ");
                    BaseDao searchDao2 = SearchDbProvider.getDao();
                    ContentValues[] values = new ContentValues[searchIndexItemList.size()];
                    for (int i = 0; i < searchIndexItemList.size(); i++) {
                        values[i] = searchIndexItemList.get(i).toContentValues();
                    }
                    // The count the DAO reports as inserted is what gets logged.
                    int inserted = searchDao2.bulkInsert(values, false);
                    CommonHelper.logCount("TelleFenDataChangEvent: bulkInsert ", inserted, "TelleFenSearchInternalMgr");
                } else {
                    Logger.info("TelleFenSearchInternalMgr", "TelleFenDataChangEvent: bulkInsert is empty ");
                }
            }
        }
    }

    public void saveRecordAsync(final String gameId, final String record) {
        // Empty ids or texts are rejected before a background task is scheduled.
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(record)) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                SoGameSearchManager.saveRecord(gameId, record);
            }
        });
    }
}
