/*
 * Checks that stopping a submitted mini game finishes its task. The shadow ActivityManager is
 * given a single app task whose base activity is SoGameCocosActivity. Game g1 is submitted for
 * that activity and then stopped, and the fake task must end up finished and removed.
 */
package game.sogame.task;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos.SoGameCocosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** The mini games' tasks: a game's task kept on submit, ended on stop. */
@RunWith(RobolectricTestRunner.class)
public class TaskStackManagerTest {
    @Test
    public void stoppingASubmittedGameFinishesItsTask() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(context, SoGameCocosActivity.class);
        // The fake task's info names SoGameCocosActivity as its base activity, the class the
        // request below names.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        TaskStackManager.getInstance().submit(new GameProcessRequest("g1", 0, SoGameCocosActivity.class.getName(), ":tellefen", null));
        // Runs main-thread work posted by submit before stop is called.
        ShadowLooper.idleMainLooper();
        TaskStackManager.getInstance().stop("g1");
        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }
}
