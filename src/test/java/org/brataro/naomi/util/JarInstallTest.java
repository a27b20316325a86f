/*
 * Extracts the installer's build.xml, pkg.zip and install.xml from the jar into a temporary folder
 * and runs the install target through AntExec. It then checks that the generated project has
 * well-formed artifacts, a connectors folder and a build file. A model with one connector is added
 * and the project's build is run, which must leave the connector's output in the artifacts folder.
 * A second test checks that a failing build reaches the caller as a BuildException.
 */
package org.brataro.naomi.util;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.api.m3.M3NaomiFileUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.apache.tools.ant.BuildException;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JarInstallTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    @Test
    public void installMakesAProjectWhoseBuildRunsTheConnectors() throws Exception {
        File inst = tmp.newFolder("inst");
        for (String r : new String[] {"build.xml", "pkg.zip", "install.xml"})
            JarInstall.extract(r, new File(inst, r).getAbsolutePath());
        File clients = tmp.newFolder("clients");
        // a relative artifacts folder lies under the installer's folder, not the one the project is opened from
        File art = new File(inst, "art");
        // The project is created as clients/P; artifactsdir is relative, which is why art is
        // expected under inst.
        Map<String, String> props = new HashMap<String, String>();
        props.put("projdir", clients.getPath());
        props.put("artifactsdir", "art");
        props.put("projname", "P");
        AntExec.exec(inst.getPath(), "install.xml", "install", props);

        File proj = new File(clients, "P");
        M3NaomiFileUtils utils = new M3NaomiFileUtils(proj);
        assertTrue(utils.isArtifactsWellFormed());
        File connectors = new File(proj, ".nmiproj/scripts/connectors");
        assertTrue(connectors.isDirectory());
        File build = new File(proj, "build.xml");
        assertTrue(build.isFile());

        // one model with a connector, so running the build leaves a trace
        File inf = utils.getInterfaceFile("M");
        inf.getParentFile().mkdirs();
        // An interface named M with no inputs or outputs is enough for the build to find and run
        // M's connector.
        NaomiInterface i = new NaomiInterface(inf);
        i.setName("M");
        i.save();
        // The connector echoes model.name into ${models.dir}/ran, so the file's location also
        // shows that models.dir points at art/models.
        Files.write(new File(connectors, "M_connector.xml").toPath(), ("<project><target name='execute'>"
            + "<echo file='${models.dir}/ran' message='${model.name}'/></target></project>").getBytes());

        AntExec.exec(proj.getPath(), "build.xml", "execute", new HashMap<String, String>());
        assertEquals("M", new String(Files.readAllBytes(new File(art, "models/ran").toPath())));
    }

    @Test(expected = BuildException.class)
    public void antExecThrowsWhenTheBuildFails() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "b.xml").toPath(),
            "<project><target name='t'><fail/></target></project>".getBytes());
        // The fail task stops the build, and AntExec must rethrow rather than swallow it.
        AntExec.exec(dir.getPath(), "b.xml", "t", new HashMap<String, String>());
    }
}
