/*
 * Runs one Ant target from a build file inside the current JVM, with console logging at info
 * level. It first sets the build file location and base directory as user properties, then the
 * caller's properties. It then fires the build-started event, parses the file and executes the
 * target. For a RuntimeException, it fires build-finished with that exception before rethrowing
 * it.
 */
package org.brataro.naomi.util;

import java.io.File;
import java.util.Map;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Runs a target of an Ant build file in this JVM, logging to the console.
 */
public class AntExec {

    /**
     * Runs target of the build file buildFile in directory dir, with the given properties set. A
     * failing build throws its BuildException.
     */
    public static void exec(String dir, String buildFile, String target, Map<String, String> props) {
        // Made absolute so that the parent used as basedir is not null for a bare file name.
        File file = new File(dir, buildFile).getAbsoluteFile();
        Project project = new Project();
        DefaultLogger logger = new DefaultLogger();
        logger.setOutputPrintStream(System.out);
        logger.setErrorPrintStream(System.err);
        logger.setMessageOutputLevel(Project.MSG_INFO);
        project.addBuildListener(logger);
        project.setUserProperty("ant.file", file.getPath());
        // as a user property it outranks a basedir system property and the file's basedir
        project.setUserProperty("basedir", file.getParent());
        // Caller properties are applied after ant.file and basedir, so an entry named basedir
        // overrides the build file's directory. A null map throws NullPointerException.
        for (Map.Entry<String, String> prop : props.entrySet()) {
            project.setUserProperty(prop.getKey(), prop.getValue());
        }
        project.fireBuildStarted();
        try {
            // User properties are set before init and parsing, so property tasks in the build file
            // cannot change them.
            project.init();
            ProjectHelper.configureProject(project, file);
            project.executeTarget(target);
        } catch (RuntimeException e) {
            // The finished event carries the exception, so the logger reports the build as failed
            // before the exception propagates.
            project.fireBuildFinished(e);
            throw e;
        }
        project.fireBuildFinished(null);
    }
}
