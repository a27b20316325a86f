/*
 * Round-trips the Castor-generated bindings for models, notifications, execution plans, requests
 * and responses by marshalling to a string and unmarshalling it back. It also checks the
 * validation rules those classes enforce. The helpers build the nested objects each binding needs.
 * An Action holds a Target naming a model and an Iterations wrapper whose choice object carries
 * exactly one of Once, For or While.
 */
package com.sellabex.atl.naomi.execution;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.execution.types.ExecutionStatusType;
import com.sellabex.atl.naomi.models.Model;
import com.sellabex.atl.naomi.models.Models;
import com.sellabex.atl.naomi.notifications.Notification;
import com.sellabex.atl.naomi.notifications.Notifications;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import org.exolab.castor.xml.ValidationException;
import org.junit.Test;

public class CastorBindingsTest {

    private static Target target(String model) {
        Target t = new Target();
        t.setContent(model);
        return t;
    }

    /**
     * Iterations takes its kind from a choice object on which only one of setOnce, setFor or
     * setWhile has been called.
     */
    private static Action action(String model, IterationsTypeChoice choice) {
        Iterations it = new Iterations();
        it.setIterationsTypeChoice(choice);
        Action a = new Action();
        a.setIterations(it);
        a.setTarget(target(model));
        return a;
    }

    /**
     * Bounds are stored as BigInteger, so callers pass longs and the values are converted here.
     */
    private static For forLoop(long from, long to, long count) {
        For f = new For();
        f.setFrom(BigInteger.valueOf(from));
        f.setTo(BigInteger.valueOf(to));
        f.setCount(BigInteger.valueOf(count));
        return f;
    }

    @Test public void modelsAndNotificationsRoundTrip() throws Exception {
        Model m = new Model();
        m.setName("M1");
        m.setType("ant");
        m.setExecutable(true);
        Models models = new Models();
        models.addModel(m);
        StringWriter w = new StringWriter();
        models.marshal(w);
        Model mb = Models.unmarshal(new StringReader(w.toString())).getModel(0);
        assertEquals("M1", mb.getName());
        assertEquals("ant", mb.getType());
        // hasExecutable shows the flag was present in the XML rather than defaulted, and
        // getExecutable shows it came back true; both must hold.
        assertTrue(mb.hasExecutable() && mb.getExecutable());

        // A fixed timestamp makes the equality check after unmarshalling repeatable.
        Date date = new Date(1234567890000L);
        Notification n = new Notification();
        n.setAttribute("speed");
        n.setDate(date);
        n.setFrom("M1");
        n.setSeverity(3);
        n.setSubject("changed");
        n.setText("speed is 41");
        n.setVersion("7");
        Notifications ns = new Notifications();
        ns.addNotification(n);
        w = new StringWriter();
        ns.marshal(w);
        Notification nb = Notifications.unmarshal(new StringReader(w.toString())).getNotification(0);
        assertEquals("speed", nb.getAttribute());
        assertEquals(date, nb.getDate());
        assertEquals("M1", nb.getFrom());
        assertEquals(3, nb.getSeverity());
        assertEquals("changed", nb.getSubject());
        assertEquals("speed is 41", nb.getText());
        assertEquals("7", nb.getVersion());
    }

    @Test public void executionPlanRequestAndResponseRoundTrip() throws Exception {
        IterationsTypeChoice once = new IterationsTypeChoice();
        once.setOnce(new Once());
        IterationsTypeChoice loop = new IterationsTypeChoice();
        loop.setFor(forLoop(1, 5, 2));
        Condition c = new Condition();
        c.setContent("speed < 40");
        While wh = new While();
        wh.addCondition(c);
        IterationsTypeChoice whileChoice = new IterationsTypeChoice();
        whileChoice.setWhile(wh);
        ExecutionPlan plan = new ExecutionPlan();
        plan.addAction(action("M1", once));
        plan.addAction(action("M2", loop));
        plan.addAction(action("M3", whileChoice));
        // Validating before marshalling means a plan that breaks the schema fails here instead of
        // producing bad XML.
        plan.validate();
        StringWriter w = new StringWriter();
        plan.marshal(w);
        // The target's content is written as element text, which this substring check matches.
        assertTrue(w.toString().contains("<Target>M1</Target>"));
        ExecutionPlan pb = ExecutionPlan.unmarshal(new StringReader(w.toString()));
        pb.validate();
        assertEquals(3, pb.getActionCount());
        assertEquals("M1", pb.getAction(0).getTarget().getContent());
        assertNotNull(pb.getAction(0).getIterations().getIterationsTypeChoice().getOnce());
        For f = pb.getAction(1).getIterations().getIterationsTypeChoice().getFor();
        assertEquals("M2", pb.getAction(1).getTarget().getContent());
        // The For bounds survive as BigInteger and are compared as longs in from, to, count order.
        assertEquals(Arrays.asList(1L, 5L, 2L), Arrays.asList(f.getFrom().longValue(), f.getTo().longValue(), f.getCount().longValue()));
        While wb = pb.getAction(2).getIterations().getIterationsTypeChoice().getWhile();
        assertEquals("speed < 40", wb.getCondition(0).getContent());
        assertEquals("M3", pb.getAction(2).getTarget().getContent());

        ExecutionRequest rq = new ExecutionRequest();
        rq.setTarget(target("M1"));
        rq.setTargetStatus(ExecutionStatusType.valueOf("Requested"));
        rq.validate();
        w = new StringWriter();
        rq.marshal(w);
        assertTrue(w.toString().contains("<Target>M1</Target>"));
        ExecutionRequest rqb = ExecutionRequest.unmarshal(new StringReader(w.toString()));
        rqb.validate();
        assertEquals("M1", rqb.getTarget().getContent());
        // assertSame holds because unmarshalling maps the text back onto the shared enumeration
        // constants.
        assertSame(ExecutionStatusType.REQUESTED, rqb.getTargetStatus());

        ExecutionResponse rs = new ExecutionResponse();
        rs.setTarget(target("M2"));
        rs.setTargetStatus(ExecutionStatusType.valueOf("Completed"));
        rs.validate();
        w = new StringWriter();
        rs.marshal(w);
        assertTrue(w.toString().contains("<Target>M2</Target>"));
        ExecutionResponse rsb = ExecutionResponse.unmarshal(new StringReader(w.toString()));
        rsb.validate();
        assertEquals("M2", rsb.getTarget().getContent());
        assertSame(ExecutionStatusType.COMPLETED, rsb.getTargetStatus());
    }

    @Test public void validationRules() throws Exception {
        // An all-zero loop validates, while a negative from is rejected.
        forLoop(0, 0, 0).validate();
        assertThrows(ValidationException.class, forLoop(-1, 5, 1)::validate);
        ExecutionRequest rq = new ExecutionRequest();
        rq.setTargetStatus(ExecutionStatusType.REQUESTED);
        // A request with only a status fails validation, and adding a target makes it pass.
        assertThrows(ValidationException.class, rq::validate);
        rq.setTarget(target("M1"));
        rq.validate();
        // valueOf accepts only the exact capitalised names, so lowercase "requested" and an
        // unknown status both throw.
        assertThrows(IllegalArgumentException.class, () -> ExecutionStatusType.valueOf("requested"));
        assertThrows(IllegalArgumentException.class, () -> ExecutionStatusType.valueOf("Paused"));
    }
}
