/*
 * Builds a real plugin archive while the test runs, serves it from a local HTTP server, and checks
 * that the plugin install manager downloads, installs and loads it. makePlugin compiles a Java
 * class with the system compiler, packs a drawable and a manifest into a resource APK with aapt,
 * and then copies those entries into a new zip together with the class file and a plugin config
 * asset. serve publishes the file and returns its URL. That URL goes into a PluginConfig in
 * PluginConfigCache, along with the file's MD5, before the plugin is requested by name. The second
 * test covers an unknown name and a checksum mismatch, and each one fails with its own code.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.Drawable;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.repository.model.PluginConfig;
import com.kwai.plugin.dva.work.Task;
import com.smile.gifmaker.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import app.biz.BizUtil;
import app.plugin.model.PluginImpl;
import app.platform.plugin.core.repository.cache.PluginConfigCache;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by serve() and stopped after each test so the port is freed; it stays null in any test
     * that never serves a file.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of zero stops the server at once, without waiting for open exchanges to
            // finish.
            server.stop(0);
        }
    }

    /** A plugin file: a class (plugin.sample.Greeter), a drawable, and the plugin's config. */
    private File makePlugin() throws Exception {
        File dir = folder.newFolder();
        File java = new File(dir, "plugin/sample/Greeter.java");
        java.getParentFile().mkdirs();
        Files.write(java.toPath(), "package plugin.sample; public class Greeter { public String greet() { return \"hi from sample\"; } }"
                .getBytes(StandardCharsets.UTF_8));
        // run() returns 0 on success; the null arguments send the compiler's output to the
        // standard streams. -d writes the class under its package path,
        // plugin/sample/Greeter.class, which is where the zip step below reads it from.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), java.getPath()));
        File res = new File(dir, "res/drawable");
        res.mkdirs();
        // The shape is sized 3 px by 5 px; the first test checks for the width of 3.
        Files.write(new File(res, "sample_badge.xml").toPath(), ("<shape xmlns:android=\"http://schemas.android.com/apk/res/android\">"
                + "<solid android:color=\"#FF00AA00\"/><size android:width=\"3px\" android:height=\"5px\"/></shape>").getBytes(StandardCharsets.UTF_8));
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"plugin.sample\"/>"
                .getBytes(StandardCharsets.UTF_8));
        File resApk = new File(dir, "res.apk");
        // -I points at the framework resource APK so aapt can resolve the android: attributes.
        // aapt must be on the PATH, and that file must exist on the machine running the tests.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-S", new File(dir, "res").getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", resApk.getPath()).redirectErrorStream(true).start();
        // The output is drained before waitFor so the process cannot block on a full pipe; stderr
        // is merged into the same stream.
        aapt.getInputStream().readAllBytes();
        assertEquals(0, aapt.waitFor());
        File plugin = new File(dir, "sample.apk");
        // Every entry of the resource APK is copied by name into fresh ZipEntry objects, so the
        // output stream works out sizes and compression for each entry itself.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(plugin)); ZipFile in = new ZipFile(resApk)) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(in.getInputStream(entry).readAllBytes());
            }
            out.putNextEntry(new ZipEntry("plugin/sample/Greeter.class"));
            out.write(Files.readAllBytes(new File(dir, "plugin/sample/Greeter.class").toPath()));
            // The config names the plugin "sample" at version 1, which matches the PluginConfig
            // the first test puts into the cache.
            out.putNextEntry(new ZipEntry("assets/dva_plugin_config.json"));
            out.write("{\"name\":\"sample\",\"version\":1}".getBytes(StandardCharsets.UTF_8));
        }
        return plugin;
    }

    /** Serves the file from a local server, the app's plugin download server here. */
    private String serve(File file) throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves only this path, and reads the file again on every request.
        server.createContext("/sample.apk", exchange -> {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The URL is built from the port the server actually bound.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sample.apk";
    }

    @Test
    public void downloadsInstallsAndLoadsAPluginsClassAndDrawable() throws Exception {
        File file = makePlugin();
        // The checksum is the MD5 of the exact bytes being served; the second test shows that a
        // checksum which does not match fails with code 10500.
        PluginConfigCache.getInstance().putConfig(new PluginConfig("sample", 1, serve(file), BizUtil.fileMd5(file)));
        PluginService service = Dva.instance().getPluginInstallManager();

        // await blocks until the install task finishes, then yields the plugin's name.
        assertEquals("sample", service.requestPlugin("sample").await());

        assertTrue(Dva.instance().isLoaded("sample"));
        // The plugin is found through a class it contains, and that class is then loaded through
        // the plugin's own class loader.
        Plugin plugin = Dva.instance().getPluginByClass("plugin.sample.Greeter");
        Class<?> greeter = plugin.getClassLoader().loadClass("plugin.sample.Greeter");
        assertEquals("hi from sample", greeter.getMethod("greet").invoke(greeter.getConstructor().newInstance()));

        android.content.res.Resources resources = ((PluginImpl) plugin).getResources();
        // The drawable is looked up by name in the plugin.sample package, which the manifest in
        // makePlugin declares.
        int badge = resources.getIdentifier("sample_badge", "drawable", "plugin.sample");
        Drawable drawable = resources.getDrawable(badge);
        assertEquals(3, drawable.getIntrinsicWidth());
        // the app's own resources stay reachable through the plugin's
        assertEquals(resources.getString(R.string.default_city_title), "Nearby");
        assertTrue(((PluginManager) service).isPluginValid("sample"));
    }

    @Test
    public void aPluginWithoutConfigOrWithABadFileIsNotLoaded() throws Exception {
        // No config was cached under "nothing", so the request has to fail.
        Task<String> unknown = Dva.instance().getPluginInstallManager().requestPlugin("nothing");
        try {
            unknown.await();
            // fail() throws an AssertionError, which is an Error and not an Exception, so the
            // catch below does not swallow it and the test fails whenever await returns.
            fail();
        } catch (Exception expected) {
            assertEquals(10404, unknown.code);
        }

        File file = makePlugin();
        // The same file as before, but "0badmd5" cannot equal the file's MD5 digest.
        PluginConfigCache.getInstance().putConfig(new PluginConfig("broken", 1, serve(file), "0badmd5"));
        Task<String> bad = Dva.instance().getPluginInstallManager().requestPlugin("broken");
        try {
            bad.await();
            fail();
        } catch (Exception expected) {
            assertEquals(10500, bad.code);
        }
        assertFalse(Dva.instance().isLoaded("broken"));
    }
}
