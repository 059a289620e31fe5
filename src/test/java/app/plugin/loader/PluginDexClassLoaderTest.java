/*
 * Checks PluginDexClassLoader against a zip that holds one freshly compiled class. makePlugin
 * writes Greeter source that returns the given greeting, compiles it with the system Java
 * compiler, and stores the class file in plugin.apk. Each test builds a loader with the test's own
 * class loader as host, a fresh folder as its second path, and two lists. The first test passes
 * both lists empty and checks that the class stays out of the host. The second passes a
 * parent-only class name and "java", and checks which loader resolves each class.
 */
package app.plugin.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

@RunWith(RobolectricTestRunner.class)
public class PluginDexClassLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A plugin file holding one compiled class, plugin.sample.Greeter. */
    private File makePlugin(String greeting) throws Exception {
        File src = folder.newFolder();
        File java = new File(src, "plugin/sample/Greeter.java");
        java.getParentFile().mkdirs();
        // The greeting is spliced into a Java string literal, so it must contain no quote or
        // backslash. Its text shows which file the loaded class came from.
        Files.write(java.toPath(), ("package plugin.sample; public class Greeter { public String greet() { return \""
                + greeting + "\"; } }").getBytes(StandardCharsets.UTF_8));
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        assertEquals(0, compiler.run(null, null, null, "-d", src.getPath(), java.getPath()));
        // newFile throws if the file already exists, so a test can call makePlugin only once.
        File plugin = folder.newFile("plugin.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plugin))) {
            zip.putNextEntry(new ZipEntry("plugin/sample/Greeter.class"));
            zip.write(Files.readAllBytes(new File(src, "plugin/sample/Greeter.class").toPath()));
        }
        return plugin;
    }

    @Test
    public void loadsThePluginsOwnClassFromItsFile() throws Exception {
        File plugin = makePlugin("hello from the plugin");
        ClassLoader host = getClass().getClassLoader();
        // The arguments are, in order: the host as parent, the plugin file, an empty output
        // folder, null, and two empty lists.
        PluginDexClassLoader loader = new PluginDexClassLoader(host, plugin.getPath(),
                folder.newFolder().getPath(), null, Collections.emptyList(), Collections.emptyList());

        Class<?> greeter = loader.loadClass("plugin.sample.Greeter");
        // assertSame shows the loader defined Greeter itself instead of handing the lookup to the
        // host.
        assertSame(loader, greeter.getClassLoader());
        assertEquals("hello from the plugin", greeter.getMethod("greet").invoke(greeter.getConstructor().newInstance()));
        // the plugin's classes stay out of the host
        try {
            // The class exists only inside the zip and never on the test classpath, so the host
            // cannot find it.
            host.loadClass("plugin.sample.Greeter");
            fail();
        } catch (ClassNotFoundException expected) {
            // only the plugin holds it
        }
    }

    @Test
    public void parentOnlyClassesComeFromTheHost() throws Exception {
        File plugin = makePlugin("plugin copy");
        ClassLoader host = getClass().getClassLoader();
        // The test class is named in the parent-only list, so the loader must return the host's
        // own Class object for it.
        List<String> parentOnly = Collections.singletonList(PluginDexClassLoaderTest.class.getName());
        PluginDexClassLoader loader = new PluginDexClassLoader(host, plugin.getPath(),
                folder.newFolder().getPath(), null, parentOnly, Collections.singletonList("java"));
        assertSame(PluginDexClassLoaderTest.class, loader.loadClass(PluginDexClassLoaderTest.class.getName()));
        assertSame(String.class, loader.loadClass("java.lang.String"));
        // Even with both lists set, Greeter is still defined outside the host.
        assertNotSame(host, loader.loadClass("plugin.sample.Greeter").getClassLoader());
    }
}
