/*
 * Bridges EventBus events to the registered MessageListeners. The single instance registers itself
 * with EventBus when it is constructed, and getInstance creates it lazily. Its three handlers run
 * on the main thread. A foreground matching-close event passes its game id on to listeners. A
 * match launch copies the room, team, game, engine and enemy data into a protobuf nano
 * GameLaunchPush and serializes it into a LaunchMessage. A multi-player launch sends a smaller
 * push. All handlers share the one static listener list.
 */
package app.sogame.download2;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.ztgame.hall.nano.ZtGameBase;
import com.kuaishou.ztgame.hall.nano.ZtGameInfo;
import com.kuaishou.ztgame.hall.nano.ZtGameMatch;
import com.kuaishou.ztgame.mp.room.manage.nano.ZtGameMpGameRoomManage;

import app.post.EventBusHelper;
import app.main.core.gamecenter.sogame.delegate.util.ProtoUtils;
import app.main.core.gamecenter.sogame.delegate.event.GameMatchingCloseEvent;
import app.main.core.gamecenter.sogame.download2.model.TeamInfo;
import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;
import app.main.core.gamecenter.sogame.download2.model.MatchRoom;
import app.main.core.gamecenter.sogame.download2.model.MultiPlayerRoom;
import app.sogame.download2.model.PackageInfo2;
import app.main.core.gamecenter.sogame.download2.event.ExtraLaunchEvent;
import app.main.core.gamecenter.sogame.download2.event.MultiPlayerLaunchEvent;
import app.main.core.plugin.game.message.GameLaunchInfo;
import app.messaging.MessageListener;
import app.main.core.plugin.game.message.LaunchMessage;
import app.core.utility.Logger;
import app.chat.sdk.basic.ChatMessageId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Turns EventBus launch and matching events into listener callbacks. The listener list is
 * copy-on-write, so a listener can register or unregister during a callback without a
 * ConcurrentModificationException.
 */
public class SoGameMessagePlugin {
  /**
   * Declared volatile so that the unlocked check in getInstance never sees a reference to an
   * object that is only partly constructed.
   */
  public static volatile SoGameMessagePlugin instance;
  /**
   * Static, so listeners are shared across instances. Because every handler below subscribes with
   * ThreadMode.MAIN, each callback on these listeners runs on the main thread.
   */
  public static List<MessageListener> matchListeners = new CopyOnWriteArrayList<>();

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check stops two threads that both saw null from each building one. That matters because every
   * construction registers another EventBus subscriber, and each one would call the listeners
   * again.
   */
  public static SoGameMessagePlugin getInstance() {
    if (instance == null) {
      synchronized (SoGameMessagePlugin.class) {
        if (instance == null) {
          instance = new SoGameMessagePlugin();
        }
      }
    }
    return instance;
  }

  public SoGameMessagePlugin() {
    // Registering here means a new object starts receiving events at once. No matching unregister
    // is shown, so the instance stays subscribed.
    EventBusHelper.register(this);
  }

  /**
   * Neither argument is checked, so both must be non-null. Only these five fields are copied.
   */
  public final void fillGameInfo(GameLaunchInfo info, GameInfo gameInfo) {
    info.gameId = gameInfo.gameId;
    info.gameName = gameInfo.gameName;
    // Source and target field names differ here and below: gameIcon becomes gameIconUrl, matchType
    // becomes type, and tagImg becomes tagURLString.
    info.gameIconUrl = gameInfo.gameIcon;
    info.type = gameInfo.matchType;
    info.tagURLString = gameInfo.tagImg;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GameMatchingCloseEvent event) {
    if (event == null) {
      return;
    }
    // Close events raised while not in the foreground are dropped before the log line, so they
    // leave no trace.
    if (!event.isForeground) {
      return;
    }

    Logger.info("TelleFenMessagePluginImpl", "GameMatching close event");

    // A null gameId still gets logged above but reaches no listener.
    if (matchListeners != null && event.gameId != null) {
      for (MessageListener listener : matchListeners) {
        listener.onMatchingClosed(event.gameId);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ExtraLaunchEvent event) {
    // A launch event without a room notifies no listener at all.
    if (matchListeners == null || event.room == null) {
      return;
    }
    MatchRoom room = event.room;

    LaunchMessage launchMessage = null;
    if (room != null) {
      launchMessage = new LaunchMessage();
      // The message's roomId is the business room id. The push carries both room.roomId and
      // bizRoomId.
      launchMessage.roomId = room.bizRoomId;
      // clientSeq is carried both on the message and inside the serialized push.
      launchMessage.clientSeq = room.clientSeq;
      launchMessage.gameId = room.gameId;

      ZtGameMatch.GameLaunchPush gameLaunchPush = new ZtGameMatch.GameLaunchPush();
      gameLaunchPush.gameId = room.gameId;
      gameLaunchPush.roomId = room.roomId;
      gameLaunchPush.clientSeq = room.clientSeq;
      gameLaunchPush.linkMicId = room.linkMicId;
      gameLaunchPush.linkMicEngineType = room.linkMicEngineType;
      // A team with null userIds still yields a Team that has only teamId set. For example,
      // userIds {11, 22} becomes two ChatMessageId entries with uid 11 and uid 22, in the same
      // order.
      if (room.team != null) {
        ZtGameBase.Team teamInfo = new ZtGameBase.Team();
        teamInfo.teamId = room.team.teamId;
        if (room.team.userIds != null) {
          teamInfo.user = new ChatMessageId[room.team.userIds.length];
          for (int i = 0; i < room.team.userIds.length; i++) {
            ChatMessageId userInfo = new ChatMessageId();
            userInfo.uid = room.team.userIds[i];
            teamInfo.user[i] = userInfo;
          }
        }
        gameLaunchPush.team = teamInfo;
      }

      // Stays null when the room has no gameInfo, and the push then gets a null gameInfo.
      ZtGameInfo.GameInfo gameInfoPb = null;
      GameInfo gameInfo = room.gameInfo;
      if (gameInfo != null) {
        gameInfoPb = new ZtGameInfo.GameInfo();
        gameInfoPb.gameId = gameInfo.gameId;
        gameInfoPb.gameName = gameInfo.gameName;
        gameInfoPb.backgroundImage = gameInfo.bgImg;
        gameInfoPb.backgroundColor = gameInfo.bgColor;
        gameInfoPb.gameVersion = gameInfo.gameVersion;
        gameInfoPb.upgradeUrl = gameInfo.upgradeUrl;
        gameInfoPb.md5 = gameInfo.md5;
        gameInfoPb.rank = gameInfo.rank;
        gameInfoPb.autoDownload = gameInfo.autoDownload;
        // The names differ again: isHorizontalScreen maps to crossScreen, autoLinkMicDisable to
        // autoLinkMicDisabled, autoEnableSpeaker to linkMicSpeaker, disabled to disable, and
        // searchTips to searchTip.
        gameInfoPb.crossScreen = gameInfo.isHorizontalScreen;
        gameInfoPb.matchType = gameInfo.matchType;
        gameInfoPb.engineType = gameInfo.engineType;
        gameInfoPb.launchType = gameInfo.launchType;
        gameInfoPb.matchPageBackgroundImg = gameInfo.matchBg;
        gameInfoPb.linkUrl = gameInfo.linkUrl;
        gameInfoPb.autoLinkMicDisabled = gameInfo.autoLinkMicDisable;
        gameInfoPb.linkMicSpeaker = gameInfo.autoEnableSpeaker;
        gameInfoPb.inviteHide = gameInfo.inviteHide;
        gameInfoPb.disable = gameInfo.disabled;
        gameInfoPb.gameIcon = gameInfo.gameIcon;
        gameInfoPb.encrypt = gameInfo.encrypt;
        gameInfoPb.searchTip = gameInfo.searchTips;
        gameInfoPb.maxAllocateMemoryMb = gameInfo.maxAllocateMemoryMb;
        gameInfoPb.supportVisitor = gameInfo.supportVisitor;
        gameInfoPb.appId = gameInfo.appId;
        // An empty or null sub-package map leaves packageInfo unset. A null PackageInfo2 keeps its
        // key with a null value.
        if (gameInfo.subPackageInfo != null && gameInfo.subPackageInfo.size() > 0) {
          Map<String, ZtGameInfo.GamePackageInfo> packageInfoMap = new HashMap<>();
          for (Map.Entry<String, PackageInfo2> entry : gameInfo.subPackageInfo.entrySet()) {
            PackageInfo2 packageInfo = entry.getValue();
            ZtGameInfo.GamePackageInfo packageInfoPb = null;
            if (packageInfo != null) {
              packageInfoPb = new ZtGameInfo.GamePackageInfo();
              packageInfoPb.resourceUrl = packageInfo.resourceUrl;
              packageInfoPb.md5 = packageInfo.md5;
            }
            packageInfoMap.put(entry.getKey(), packageInfoPb);
          }
          gameInfoPb.packageInfo = packageInfoMap;
        }
        // minGameVersion is copied whether or not any sub-packages are present.
        gameInfoPb.minGameVersion = gameInfo.minGameVersion;
      }
      gameLaunchPush.gameInfo = gameInfoPb;

      // Like gameInfo, engineInfo is null in the push when the room has none.
      ZtGameInfo.GameEngineInfo engineInfoPb = null;
      EngineInfo engineInfo = room.engineInfo;
      if (engineInfo != null) {
        engineInfoPb = new ZtGameInfo.GameEngineInfo();
        engineInfoPb.engineType = engineInfo.engineType;
        engineInfoPb.md5 = engineInfo.md5;
        engineInfoPb.upgradeUrl = engineInfo.upgradeUrl;
        engineInfoPb.version = engineInfo.version;
      }
      gameLaunchPush.engineInfo = engineInfoPb;
      // A null enemies array leaves enemy unset. Otherwise each team is converted by
      // TeamInfo.toPB, and the array keeps the room's length and order.
      if (room.enemies != null) {
        gameLaunchPush.enemy = new ZtGameBase.Team[room.enemies.length];
        for (int i = 0; i < room.enemies.length; i++) {
          gameLaunchPush.enemy[i] = TeamInfo.toPB(room.enemies[i]);
        }
      }
      gameLaunchPush.bizRoomId = room.bizRoomId;
      // The room's hostPort is turned into its protobuf form by ProtoUtils.
      gameLaunchPush.hostPort = ProtoUtils.toHostPort(room.hostPort);
      // Serialization takes a snapshot. Fields set on gameLaunchPush after this line would not
      // reach listeners.
      launchMessage.content = MessageNano.toByteArray(gameLaunchPush);
      // Without gameInfo, gameType keeps the LaunchMessage default.
      if (room.gameInfo != null) {
        launchMessage.gameType = room.gameInfo.matchType;
      }

    }

    // Every listener receives the same LaunchMessage object. A listener that changes its fields
    // therefore changes what later listeners see.
    for (MessageListener listener : matchListeners) {
      listener.onGameLaunch(launchMessage);
    }
    // This log line runs only after every listener has returned.
    Logger.info("TelleFenMessagePluginImpl", "TelleFenExtraLaunchPushEvent");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MultiPlayerLaunchEvent event) {
    // As with the match launch, a room is required before any listener is called.
    if (matchListeners == null || event.room == null) {
      return;
    }
    MultiPlayerRoom room = event.room;

    LaunchMessage launchMessage = null;
    if (room != null) {
      launchMessage = new LaunchMessage();
      // roomId on the message is again the business room id.
      launchMessage.roomId = room.bizRoomId;
      launchMessage.gameId = room.gameId;
      // Multi-player launches always carry gameType 4 and take no value from the room.
      launchMessage.gameType = 4;

      ZtGameMpGameRoomManage.MultiPlayerGameLaunchPush push =
          new ZtGameMpGameRoomManage.MultiPlayerGameLaunchPush();
      push.roomId = room.roomId;
      push.bizRoomId = room.bizRoomId;
      push.gameId = room.gameId;
      // Only roomId, bizRoomId and gameId are carried inside the push content.
      launchMessage.content = MessageNano.toByteArray(push);
    }

    // The same message instance is shared by all listeners here too.
    for (MessageListener listener : matchListeners) {
      listener.onGameLaunch(launchMessage);
    }
  }
}
