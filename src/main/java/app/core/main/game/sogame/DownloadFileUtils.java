/*
 * Gathers the static helpers that the mini-game download code shares: path builders under the
 * app's files folder, a greenDAO table of download records, a bridge from the download library to
 * EventBus events, and preference, volume and link-answer helpers. startDownload writes a package
 * into a ".tmp" file in the resource folder while RecordListener posts its progress and end as
 * events. A caller marks an unpacked folder with markUnzipComplete, and the *UnzipFolderPath
 * getters give a path only for marked folders. Records are normalized before each insert or
 * replace so their alias fields agree, and lookups give the newest matching row by id.
 */
package app.core.main.game.sogame;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.google.protobuf.nano.MessageNano;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager.db.SoGameAppDownloadRecordDataDao;
import com.yxcorp.gifshow.gamecenter.sogame.kwailink.KwaiLinkPackProcessException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.common.io.FileUtils;
import app.core.download.DownloadListener;
import app.core.main.gamecenter.play.common.kvt.db.KvtDbHelper;
import app.core.main.gamecenter.play.common.kvt.model.KvtDataObject;
import app.ext.link.signal.packet.LinkPacket;
import app.runtime.AppConfig;
import app.sogame.download.db.DownloadDbHelper;
import app.sogame.download.event.DownloadChangeEvent;
import app.sogame.download.event.DownloadProgressEvent;
import app.sogame.download.event.DownloadProgressEvent2;
import app.sogame.download.model.DownloadTask2;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * The mini games' files, download records and settings on this device. Games are unpacked in
 * "tellefen/game/<gameId>/<gameId>_<version>", engines in "tellefen/engine/<type>_<version>";
 * packages are downloaded into "tellefen/resource" (".tmp" while they come in, ".zip" once
 * checked). An unpacked folder counts once it holds the ".installed" mark.
 */
public final class DownloadFileUtils {
    /**
     * Only the mark file's presence is checked by isUnzipFolderValid; the folder name that
     * markUnzipComplete writes into it is never read here.
     */
    static final String MARK = ".installed";
    /**
     * Record type codes kept in the downloadType column; isIgnoredType treats every code other
     * than 0 and 1 as ignored, not only TYPE_SUB_PACKAGE.
     */
    static final int TYPE_GAME = 0;
    static final int TYPE_ENGINE = 1;
    static final int TYPE_SUB_PACKAGE = 2;

    private DownloadFileUtils() {
    }

    // ---- folders and files

    static File root() {
        // Every folder here hangs from the app's private files folder, so it needs no storage
        // permission and is removed with the app's data.
        return new File(AppConfig.getAppContext().getFilesDir(), "tellefen");
    }

    /**
     * Creates the folder and its parents on each call and ignores mkdirs' result, so callers get
     * the File whether or not it already existed.
     */
    static File dir(File dir) {
        dir.mkdirs();
        return dir;
    }

    public static File getGameRootDir() {
        return dir(new File(root(), "game"));
    }

    public static File getResourceDir() {
        return dir(new File(root(), "resource"));
    }

    public static File getEngineDir() {
        return dir(new File(root(), "engine"));
    }

    public static File getEngineCacheDir() {
        return dir(new File(root(), "engine_cache"));
    }

    /**
     * With create false the game folder is only named, not made, though getGameRootDir still
     * creates the game root above it.
     */
    public static File getGameDir(String gameId, boolean create) {
        File dir = new File(getGameRootDir(), gameId);
        return create ? dir(dir) : dir;
    }

    /**
     * The folder holding all of the game's versions, not the unpacked folder of any one version.
     */
    public static File getGameFolder(GameInfo info) {
        return getGameDir(info.gameId, false);
    }

    /** "<gameId>_<version>" gives {gameId, version}; a name without "_" gives {name, ""}. */
    public static String[] parseGameDirName(String name) {
        // Splits at the first underscore, so a version may itself hold underscores: "abc_1_2"
        // gives {"abc", "1_2"}, and null gives {"", ""}.
        int index = name == null ? -1 : name.indexOf('_');
        if (index < 0) {
            return new String[] {name == null ? "" : name, ""};
        }
        return new String[] {name.substring(0, index), name.substring(index + 1)};
    }

    /**
     * The version is passed apart from info so callers can name any version's folder: game "g1" at
     * version "3" gives game/g1/g1_3.
     */
    public static File getGameUnzipDir(GameInfo info, String version) {
        return new File(getGameDir(info.gameId, false), info.gameId + "_" + version);
    }

    /**
     * Unlike getGameUnzipFolderPath, this gives the path whether or not the folder exists or is
     * marked.
     */
    public static String getGamePath(GameInfo info) {
        return getGameUnzipDir(info, info.gameVersion).getAbsolutePath();
    }

    /** The installed folder of the game's version, "" while it is not installed. */
    public static String getGameUnzipFolderPath(GameInfo info) {
        File dir = getGameUnzipDir(info, info.gameVersion);
        return isUnzipFolderValid(dir) ? dir.getAbsolutePath() : "";
    }

    public static File getGameZipFile(GameInfo info) {
        return new File(getResourceDir(), info.gameId + "_" + info.gameVersion + ".zip");
    }

    /**
     * The same name as getGameZipFile plus ".tmp"; clearTempFiles deletes such a file only when no
     * running library task targets it.
     */
    public static File getGameDownloadingFile(GameInfo info) {
        return new File(getResourceDir(), info.gameId + "_" + info.gameVersion + ".zip.tmp");
    }

    public static File getEngineUnzipDir(EngineInfo info) {
        return new File(getEngineDir(), info.engineType + "_" + info.version);
    }

    public static String getEngineUnzipFolderPath(EngineInfo info) {
        File dir = getEngineUnzipDir(info);
        return isUnzipFolderValid(dir) ? dir.getAbsolutePath() : "";
    }

    /** The engine's runtime, which the engine SDK loads. */
    public static File getEngineFile(EngineInfo info) {
        // The same folder as getEngineUnzipDir, without the installed check that
        // getEngineUnzipFolderPath makes.
        return getEngineUnzipDir(info);
    }

    public static File getEngineZipFile(EngineInfo info) {
        // Engine packages carry an "engine_" prefix to tell them apart from game packages in the
        // shared resource folder: type 1 at version "2" gives engine_1_2.zip.
        return new File(getResourceDir(), "engine_" + info.engineType + "_" + info.version + ".zip");
    }

    public static File getEngineDownloadingFile(EngineInfo info) {
        return new File(getResourceDir(), "engine_" + info.engineType + "_" + info.version + ".zip.tmp");
    }

    /**
     * Sub-package paths are relative to the unpacked folder of the game's current version.
     */
    public static File getUnzipFolder(GameInfo info, String subPath) {
        return new File(getGameUnzipDir(info, info.gameVersion), subPath);
    }

    public static File getDownloadedFile(GameInfo info, String subPath) {
        // Slashes in the sub-path become underscores so the package stays one flat file in the
        // resource folder: game "g1", version "3" and "maps/a" give g1_3_maps_a.zip.
        return new File(getResourceDir(), info.gameId + "_" + info.gameVersion + "_" + subPath.replace('/', '_') + ".zip");
    }

    public static File getDownloadingFile(GameInfo info, String subPath) {
        return new File(getResourceDir(), info.gameId + "_" + info.gameVersion + "_" + subPath.replace('/', '_') + ".zip.tmp");
    }

    public static boolean isUnzipFolderValid(File folder) {
        // A null folder counts as not installed; only the mark matters, not whatever else the
        // folder holds.
        return folder != null && new File(folder, MARK).exists();
    }

    public static void markUnzipComplete(File folder) {
        // dir(folder) creates the folder first so the mark can be written even before anything is
        // unpacked there; try-with-resources closes the stream on both paths.
        try (FileOutputStream out = new FileOutputStream(new File(dir(folder), MARK))) {
            out.write(folder.getName().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any failure while writing the mark ends in an attempt to delete the folder instead
            // of an exception reaching the caller.
            folder.delete();
        }
    }

    public static void onUnzipSucceeded(File folder) {
        markUnzipComplete(folder);
    }

    /** Deletes the game's unpacked versions other than the one the cache now gives it. */
    public static void removeGameFiles(String gameId) {
        // The version to keep comes from GameInfoCache; with no cached info every version folder
        // is deleted.
        GameInfo current = GameInfoCache.getInstance().get(gameId);
        File[] versions = getGameDir(gameId, false).listFiles();
        // A missing game folder makes listFiles give null, and the call does nothing.
        if (versions == null) {
            return;
        }
        for (File version : versions) {
            // Only the exact "<gameId>_<version>" name of the cached version survives: with cached
            // version "5", g1_5 stays and g1_4 is deleted.
            if (current == null || !version.getName().equals(gameId + "_" + current.gameVersion)) {
                FileUtils.deleteRecursively(version);
            }
        }
    }

    /** Deletes the ".tmp" leftovers in the folder that no download is writing now. */
    public static void clearTempFiles(File dir) {
        File[] files = dir.listFiles();
        // A missing or unreadable folder gives null from listFiles, and nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Files not ending in ".tmp", such as finished ".zip" packages, are never touched
            // here.
            if (file.getName().endsWith(".tmp") && !isBeingDownloaded(file)) {
                file.delete();
            }
        }
    }

    static boolean isBeingDownloaded(File file) {
        // Compares absolute paths against every task in the library's task map; only a task whose
        // isRunning is true keeps its file from deletion.
        for (DownloadTask task : DownloadManager.getInstance().taskMap.values()) {
            if (task.isRunning() && file.getAbsolutePath().equals(task.getTargetFilePath())) {
                return true;
            }
        }
        return false;
    }

    /** Deletes the engines in the folder that no known engine is at that version of. */
    public static void clearExpiredEngines(List<EngineInfo> engines, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // known ends true when any engine in the list names this folder as "<type>_<version>";
            // null entries are skipped, and an empty list deletes every folder.
            boolean known = false;
            for (EngineInfo engine : engines) {
                known |= engine != null && file.getName().equals(engine.engineType + "_" + engine.version);
            }
            if (!known) {
                FileUtils.deleteRecursively(file);
            }
        }
    }

    public static boolean isSupportedMatchType(int matchType) {
        return matchType == 0 || matchType == 2 || matchType == 3;
    }

    public static boolean isCocosEngine(int engineType) {
        return engineType == 1;
    }

    public static boolean isCreatorEngine(int engineType) {
        return engineType == 2;
    }

    /** 1 when the engine is installed at its version, else 0. */
    public static int getEngineStatus(EngineInfo info) {
        // The check gets the installed path, which is "" while the engine folder lacks the mark,
        // together with the wanted version.
        return EventSerializer.isInstalled(getEngineUnzipFolderPath(info), info.version) ? 1 : 0;
    }

    // ---- download statuses (android.app.DownloadManager's) and record types

    public static boolean isDownloading(int status) {
        // Pending (1) and running (2) both count, so startDownload joins rather than restarts a
        // record in either state.
        return status == 1 || status == 2;
    }

    public static boolean isRunning(int status) {
        return status == 2;
    }

    public static boolean isPaused(int status) {
        return status == 4;
    }

    public static boolean isSuccessful(int status) {
        return status == 8;
    }

    /**
     * isSuccessful, isSuccess and isCompleted all test the same value 8 and differ only in name.
     */
    public static boolean isSuccess(int status) {
        return status == 8;
    }

    public static boolean isCompleted(int status) {
        return status == 8;
    }

    public static boolean isFailed(int status) {
        return status == 16;
    }

    public static boolean isGameType(int type) {
        return type == TYPE_GAME;
    }

    public static boolean isEngineType(int type) {
        return type == TYPE_ENGINE;
    }

    public static boolean isSubPackageType(int type) {
        return type == TYPE_SUB_PACKAGE;
    }

    /** Records that the game and engine downloads do not handle (sub-packages). */
    public static boolean isIgnoredType(int type) {
        return type != TYPE_GAME && type != TYPE_ENGINE;
    }

    // ---- download records

    static SoGameAppDownloadRecordDataDao dao() {
        // Opens a session through the helper on each call; every record method below reaches the
        // table through this.
        return DownloadDbHelper.getInstance().openSession(AppConfig.getAppContext()).dao;
    }

    /** Gives each value of the record all the names the record has for it. */
    static DownloadTask2 normalize(DownloadTask2 task) {
        // A non-zero type wins over downloadType, and the result is copied into both: type 0 with
        // downloadType 1 ends as 1 and 1; type 2 with downloadType 1 ends as 2 and 2.
        if (task.type != 0) {
            task.downloadType = task.type;
        }
        task.type = task.downloadType;
        // version wins over gameVersion only when it is non-null, and both then hold the same
        // value.
        task.version = task.version != null ? task.version : task.gameVersion;
        task.gameVersion = task.version;
        // The first non-null of the three temp names fills all three; targetPath/filePath and
        // paramsJson/extra follow the same first-non-null rule.
        task.downloadingPath = firstOf(task.downloadingPath, task.tempPath, task.tempFilePath);
        task.tempPath = task.tempFilePath = task.downloadingPath;
        task.targetPath = firstOf(task.targetPath, task.filePath);
        task.filePath = task.targetPath;
        task.paramsJson = firstOf(task.paramsJson, task.extra);
        task.extra = task.paramsJson;
        return task;
    }

    static String firstOf(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        // No arguments, or all of them null, give null.
        return null;
    }

    static DownloadTask2 first(WhereCondition... conditions) {
        // The first condition is passed alone and the rest as varargs, so at least one is
        // required; ordering by descending id makes the newest matching row the answer.
        List<DownloadTask2> found = dao().queryBuilder().where(conditions[0], java.util.Arrays.copyOfRange(conditions, 1, conditions.length))
                .orderDesc(SoGameAppDownloadRecordDataDao.Properties.Id).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * String.valueOf makes a null version or resource id match the text "null" rather than an
     * empty column.
     */
    public static DownloadTask2 findDownloadRecord(int type, String version, String resourceId) {
        return first(SoGameAppDownloadRecordDataDao.Properties.DownloadType.eq(type),
                SoGameAppDownloadRecordDataDao.Properties.Version.eq(String.valueOf(version)),
                SoGameAppDownloadRecordDataDao.Properties.ResourceId.eq(String.valueOf(resourceId)));
    }

    public static DownloadTask2 findDownloadTask(int type, String version, String paramsJson) {
        return first(SoGameAppDownloadRecordDataDao.Properties.DownloadType.eq(type),
                SoGameAppDownloadRecordDataDao.Properties.Version.eq(String.valueOf(version)),
                SoGameAppDownloadRecordDataDao.Properties.ParamsJson.eq(String.valueOf(paramsJson)));
    }

    public static DownloadTask2 getDownloadRecord(int downloadId) {
        return first(SoGameAppDownloadRecordDataDao.Properties.DownloadId.eq(downloadId));
    }

    public static DownloadTask2 getDownloadTask(int downloadId) {
        return getDownloadRecord(downloadId);
    }

    public static DownloadTask2 findRecord(int downloadId) {
        return getDownloadRecord(downloadId);
    }

    public static void insertDownloadRecord(DownloadTask2 task) {
        // Normalizes in place before the insert, so the caller's object ends with its aliases
        // filled as well.
        dao().insert(normalize(task));
    }

    public static void insertDownloadTask(DownloadTask2 task) {
        insertDownloadRecord(task);
    }

    public static void saveRecord(DownloadTask2 task, int status) {
        task.status = status;
        // The status is set before normalizing; insertOrReplace overwrites the row with the same
        // key, so saving a record twice leaves one row.
        dao().insertOrReplace(normalize(task));
    }

    public static void deleteDownloadRecords(Integer[] downloadIds) {
        // Each id deletes all of its rows without detaching entities, so objects already loaded in
        // the session keep their values.
        for (Integer downloadId : downloadIds) {
            dao().queryBuilder().where(SoGameAppDownloadRecordDataDao.Properties.DownloadId.eq(downloadId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static void updateDownloadStatus(int downloadId, int status, String reason) {
        // Works on the newest record for the id; an unknown id changes nothing, and only status
        // and errorMessage are written, without normalizing.
        DownloadTask2 task = getDownloadRecord(downloadId);
        if (task != null) {
            task.status = status;
            task.errorMessage = reason;
            dao().update(task);
        }
    }

    public static void updateStatus(int downloadId, int status, String reason) {
        updateDownloadStatus(downloadId, status, reason);
    }

    public static void updateStatuses(int status, String reason, Integer[] downloadIds) {
        for (Integer downloadId : downloadIds) {
            updateDownloadStatus(downloadId, status, reason);
        }
    }

    /**
     * Hands the record's package to the download library: 1 goes on with a paused download, 0
     * starts it (or joins the running one). Its progress and end are posted as the download events.
     */
    public static void startDownload(DownloadTask2 task, int resume) {
        // The record needs downloadingPath, tempPath or tempFilePath set, since normalize takes
        // the path from them and new File rejects null; its folder and name become the request's
        // destination.
        normalize(task);
        File file = new File(task.downloadingPath);
        RecordListener listener = new RecordListener(task);
        DownloadManager manager = DownloadManager.getInstance();
        // Resuming needs the library to still know the task id; otherwise the call falls through
        // to the running-record check and then to a fresh start.
        if (resume == 1 && manager.getTask(task.downloadId) != null) {
            manager.addListeners(task.downloadId, listener);
            // The library's own stored request is reused, so the resumed download keeps its URL
            // and destination.
            manager.resume(task.downloadId, manager.getTask(task.downloadId).request);
        } else if (isDownloading(task.status) && manager.getTask(task.downloadId) != null) {
            // A pending or running record already in the library only gets one more listener, and
            // each attached listener posts its own events.
            manager.addListeners(task.downloadId, listener);
        } else {
            DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(task.url)
                    .setDestinationDir(file.getParent()).setDestinationFileName(file.getName());
            // A fresh start replaces downloadId with the library's new id, which later lookups by
            // id go through.
            task.downloadId = manager.start(request, AppConfig.getAppContext(), null, listener);
            // A started download is pending (1) until the library reports it running, so a second
            // start of the same record in between joins it instead of restarting it.
            if (!isDownloading(task.status)) {
                task.status = 1;
            }
        }
        // Only a record that already has a row id is written back; an unsaved record keeps its new
        // id and status in memory only.
        if (task.id != null) {
            dao().update(task);
        }
        // One progress event is posted on every path, before any library callback arrives.
        EventBus.getDefault().post(new DownloadProgressEvent(task));
    }

    public static void enqueueDownload(DownloadTask2 task, int resume) {
        startDownload(task, resume);
    }

    /** Turns the download library's callbacks for one record into the download events. */
    static class RecordListener extends DownloadListener {
        /**
         * The record as it was when the download started; every event carries this object, not one
         * reloaded from the table.
         */
        final DownloadTask2 task;

        RecordListener(DownloadTask2 task) {
            this.task = task;
        }

        @Override
        public void started(DownloadTask download) {
            // 2 is the running status of the status checks above.
            EventBus.getDefault().post(new DownloadChangeEvent(task, 2, ""));
        }

        @Override
        public void progress(DownloadTask download, long soFarBytes, long totalBytes) {
            EventBus.getDefault().post(new DownloadProgressEvent2(task, soFarBytes, totalBytes));
        }

        @Override
        public void completed(DownloadTask download) {
            // Each end callback (completed, paused, error) detaches this listener, so going on
            // later needs a new one, which startDownload attaches.
            DownloadManager.getInstance().removeListener(download.getId(), this);
            // Only the end time is stored in the row here; the status 8 travels in the posted
            // event, not in the table.
            DownloadTask2 record = getDownloadRecord(task.downloadId);
            if (record != null) {
                record.endTime = System.currentTimeMillis();
                dao().update(record);
            }
            EventBus.getDefault().post(new DownloadChangeEvent(task, 8, ""));
        }

        @Override
        public void paused(DownloadTask download) {
            DownloadManager.getInstance().removeListener(download.getId(), this);
            EventBus.getDefault().post(new DownloadChangeEvent(task, 4, "paused"));
        }

        @Override
        public void error(DownloadTask download, Throwable error) {
            DownloadManager.getInstance().removeListener(download.getId(), this);
            // String.valueOf keeps the reason non-null even when the error has no message.
            EventBus.getDefault().post(new DownloadChangeEvent(task, 16, String.valueOf(error.getMessage())));
        }
    }

    // ---- kept values

    public static SharedPreferences getPrefs() {
        // All kept values share one private preference file; writes use apply, so they are saved
        // in the background while a read right after already sees the new value.
        return AppConfig.getAppContext().getSharedPreferences("tellefen", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /** Keeps a game's value: one row per key and type. */
    public static void saveKvtData(KvtDataObject data) {
        // find looks up the row by key and type; copying its id makes insertOrReplace overwrite
        // that row instead of adding one, so one key kept under two types stays two rows.
        AbstractDao<KvtDataObject, Long> dao = KvtDbHelper.getInstance().getDaoSession().kvtDataObjDao;
        KvtDataObject kept = KvtDbHelper.getInstance().find(data.key, data.type);
        if (kept != null) {
            data.id = kept.id;
        }
        dao.insertOrReplace(data);
    }

    public static void recordKvtData(KvtDataObject data) {
        saveKvtData(data);
    }

    // ---- sound

    /** The games' sound volume: the music stream's, from 0 to 1. */
    public static float getPlayerVolume() {
        AudioManager audio = (AudioManager) AppConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The current music volume divided by its maximum: 7 of 15 gives about 0.47, and a maximum
        // of 0 or less gives full volume 1 instead of dividing by zero.
        return max <= 0 ? 1f : (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    public static float getRemoteVolume() {
        return getPlayerVolume();
    }

    /** Before the first sound played here: the games' sounds follow the music volume keys. */
    public static void initLocalPlayback() {
        AudioManager audio = (AudioManager) AppConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // A null listener means focus changes are not reported back; a transient, may-duck request
        // lets other audio keep playing at a lower volume.
        audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    // ---- link answers

    /** The answer's message, or the link's refusal (its error code) as an exception. */
    public static <T extends MessageNano> T parseResponse(LinkPacket packet, Class<T> type) throws KwaiLinkPackProcessException {
        // Codes -1 (no packet) and -2 (parse failure) are made here; any other non-zero code is
        // the link's own, passed on with its message.
        if (packet == null) {
            throw new KwaiLinkPackProcessException(-1, "no answer");
        }
        if (packet.errorCode != 0) {
            throw new KwaiLinkPackProcessException(packet.errorCode, packet.errorMsg);
        }
        try {
            // A null payload parses as an empty message of the type; newInstance needs the type to
            // have a public no-argument constructor.
            return MessageNano.mergeFrom(type.newInstance(), packet.data == null ? new byte[0] : packet.data);
        } catch (Exception e) {
            throw new KwaiLinkPackProcessException(-2, String.valueOf(e.getMessage()));
        }
    }
}
