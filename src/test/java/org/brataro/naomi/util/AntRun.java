/*
 * Builds and runs real Ant projects in-process for the tests. run writes the build text to disk,
 * sets user properties, parses the file and executes one target. build wraps targets with the task
 * definitions. repo and attr create artifact folders and attribute handles. clearRecords empties
 * AttributeTask's static input/output records, which outlive a single build, so each test calls it
 * before running anything.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiFileUtils;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/** Shared test setup: real in-process Ant builds and artifact folders. */
final class AntRun {
    /**
     * Maps the element names naomi, textprop and fileprop to task classes of this package, so
     * build text can use them without a classpath.
     */
    static final String DEFS = "<taskdef name='naomi' classname='org.brataro.naomi.util.AttributeTask'/>"
            + "<taskdef name='textprop' classname='org.brataro.naomi.util.TextPropTask'/>"
            + "<taskdef name='fileprop' classname='org.brataro.naomi.util.FilePropTask'/>";

    /** Writes text to f, configures it with the name/value user properties and runs target t. */
    static Project run(File f, String text, String t, String... props) throws Exception {
        // The file must exist before configureProject, which parses the build from disk rather
        // than from the string.
        write(f, text);
        Project p = new Project();
        p.setUserProperty("ant.file", f.getAbsolutePath());
        p.setUserProperty("basedir", f.getParent());
        // props is a flat name/value list, so ("a","1","b","2") sets a=1 and b=2; an odd length
        // throws at the last name. The pairs are applied after ant.file and basedir, so a caller
        // can replace basedir.
        for (int i = 0; i < props.length; i += 2) {
            p.setUserProperty(props[i], props[i + 1]);
        }
        // init comes before parsing so the core tasks and types are defined when the file is read.
        p.init();
        ProjectHelper.configureProject(p, f);
        p.executeTarget(t);
        return p;
    }

    /** A project holding the taskdefs and the given targets. */
    static String build(String targets) {
        return "<project name='t'>" + DEFS + targets + "</project>";
    }

    static void write(File f, String text) throws Exception {
        // mkdirs lets callers write nested paths such as models/data.txt into a fresh repo.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    static File repo(File dir) throws Exception {
        new NaomiFileUtils(dir).createEmptyArtifactsDir();
        return dir;
    }

    static NaomiAttribute attr(File repo, String name) throws Exception {
        return new NaomiAttribute(new File(repo, "attributes/" + name));
    }

    static void clearRecords() {
        // Both maps are static on AttributeTask, so records from an earlier test would otherwise
        // leak into the next one.
        AttributeTask.getInAttributes().clear();
        AttributeTask.getOutAttributes().clear();
    }
}
