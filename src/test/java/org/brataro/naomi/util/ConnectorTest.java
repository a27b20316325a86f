/*
 * Tests the connector op of the naomi task and Util's run ordering. Each model's connector is a
 * build file at proj/.nmiproj/scripts/connectors/<model>_connector.xml with an execute target.
 * Each interface, saved in the repo, lists the attribute names it reads and writes. The tests run
 * one connector, all connectors through -all, or all through Util.main. They also sort interface
 * lists directly to check that a model that writes an attribute runs before the models that read
 * it.
 */
package org.brataro.naomi.util;

import static org.brataro.naomi.util.AntRun.attr;
import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Output;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConnectorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File repo;
    private File proj;

    @Before
    public void setUp() throws Exception {
        AntRun.clearRecords();
        repo = AntRun.repo(tmp.newFolder("repo"));
        // The '$' in the folder name lets the first test check that the path passes through
        // ${projdir} literally.
        proj = tmp.newFolder("pro$j");
    }

    private void connector(String model, String body) throws Exception {
        AntRun.write(new File(proj, ".nmiproj/scripts/connectors/" + model + "_connector.xml"),
                AntRun.build("<target name='execute'>" + body + "</target>"));
    }

    /** An interface named name reading in and writing out (null for none), saved in the repo when save. */
    private NaomiInterface intf(String name, String in, String out, boolean save) throws Exception {
        // Interfaces built with save false stay in memory and serve only as input to
        // sortForExecution.
        NaomiInterface i = new NaomiInterface(new File(repo, "interfaces/" + name + "/" + name + "_interface.xml"));
        i.setName(name);
        i.setType("t");
        if (in != null) {
            Input x = new Input();
            x.setContent(in);
            i.addInput(x);
        }
        if (out != null) {
            Output x = new Output();
            x.setContent(out);
            i.addOutput(x);
        }
        if (save) {
            i.save();
        }
        return i;
    }

    /** Writer W puts X=w; reader R puts Y from X; N has an interface and no connector. */
    private void writerAndReader() throws Exception {
        // R is created before W and also precedes it by name, so only dependency ordering can make
        // W run first. N has an interface but no connector, so running all connectors must cope
        // with it.
        intf("R", "X", "Y", true);
        intf("N", null, null, true);
        intf("W", null, "X", true);
        connector("W", "<naomi op='put' name='X' value='w'/>");
        // R copies X into v and puts Y = v + "r", so Y equal to "wr" shows W's put ran before R's
        // get.
        connector("R", "<naomi op='get' name='X' prop='v'/><naomi op='put' name='Y' value='${v}r'/>");
    }

    private void runCaller(String model, String... props) throws Exception {
        AntRun.run(tmp.newFile(), AntRun.build("<target name='x'><naomi op='connector' model='" + model
                + "'/></target>"), "x", props);
    }

    @Test
    public void connectorOpRunsTheModelsConnectorWithCallerProperties() throws Exception {
        File exec = tmp.newFolder("exec");
        File m = AntRun.repo(new File(exec, "M"));
        // Inside the connector, model.name is the model named by the caller, and projdir is passed
        // through from the caller's properties.
        connector("M", "<naomi op='amee'/><naomi op='put' name='Out' value='${model.name}|${projdir}'/>");
        runCaller("M", "projdir", proj.getPath(), "exec.dir", exec.getPath());
        assertEquals("M|" + proj.getPath(), attr(m, "Out").getValue());
        assertEquals("M", attr(m, "Out").getOwner());
    }

    @Test
    public void connectorOpAllRunsEveryConnectorOfTheRepoInPlanOrder() throws Exception {
        writerAndReader();
        // -all runs the connector of every interface in the repo; Y ends up owned by R, the model
        // that put it.
        runCaller("-all", "__naomi-repo", repo.getPath(), "projdir", proj.getPath());
        assertEquals("wr", attr(repo, "Y").getValue());
        assertEquals("R", attr(repo, "Y").getOwner());
    }

    @Test
    public void utilMainRunsConnectorsWriterBeforeReader() throws Exception {
        writerAndReader();
        // Arguments are the repo folder, then the project folder that holds the connectors.
        Util.main(new String[] {repo.getPath(), proj.getPath()});
        assertEquals("w", attr(repo, "X").getValue());
        assertEquals("wr", attr(repo, "Y").getValue());
    }

    @Test
    public void sortMovesReadersAfterTheirWriterDownAChain() throws Exception {
        // L reads an attribute that nobody writes, so it has no writer to wait for and is expected
        // first, with W second. The relative order of R1 and R2 is not asserted.
        NaomiInterface r1 = intf("R1", "a", null, false);
        NaomiInterface r2 = intf("R2", "a", null, false);
        NaomiInterface w = intf("W", null, "a", false);
        NaomiInterface lone = intf("L", "nobody", null, false);
        // sortForExecution reorders the list in place; an ArrayList is used because the list is
        // cleared and refilled below.
        List<NaomiInterface> l = new ArrayList<NaomiInterface>(Arrays.asList(r1, lone, r2, w));
        Util.sortForExecution(l);
        assertEquals(lone, l.get(0));
        assertEquals(w, l.get(1));
        // M1 writes B, M2 reads B and writes A, M3 reads A: every listing order runs down the chain.
        List<NaomiInterface> chain = Arrays.asList(intf("M1", null, "B", false), intf("M2", "B", "A", false),
                intf("M3", "A", "C", false));
        // All six permutations of the three chain members must come out as M1, M2, M3.
        for (int[] order : new int[][] {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}}) {
            l.clear();
            for (int k : order) {
                l.add(chain.get(k));
            }
            Util.sortForExecution(l);
            assertEquals(chain, l);
        }
    }
}
