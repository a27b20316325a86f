package com.sellabex.atl.naomi.api.context;

import com.sellabex.atl.naomi.api.NaomiFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The purpose of this object is to parse through an RTMaude file looking 
 * for classes and states. The classes represent objects and the states 
 * their current state and status/variable values.
 */
public class RTMaudeContextualizer {

    private static class RTMaudeState {

        /**
         * Matches an object term such as < t : Train | pos : 3 >. Group 2 is the class name and
         * group 3 is the attribute text between the bar and the closing bracket.
         */
        public static String stateRE = "<\\s*([^<>]*)\\s*:\\s*(\\w*)\\s*\\|\\s*([^<>]*)\\s*>";
        public static String stateVarRE = "(\\w*)\\s*:\\s*(\\w*)"; //Find State Variables
        public String rawText;
        public static int INSTANCE_RE_INDEX = 0;
        public static int CLASS_RE_INDEX = 2;
        public static int STATE_VARIABLE_RE_INDEX = 3;
        public String className;
        public String stateText;
        public Map<String, String> varValMap = new HashMap<String, String>();

        /**
         * Parses "name : value" pairs out of stateText into varValMap. A name seen again
         * overwrites the earlier value.
         */
        public void extractState() {
            Matcher matcher = Pattern.compile(stateVarRE).matcher(this.stateText);

            while (!matcher.hitEnd()) {
                boolean found = matcher.find();
                if (found) {
                    varValMap.put(matcher.group(1), matcher.group(2));
                }
            }
        }

        /**
         * Renders the class name followed by each variable, in HashMap order. For example, class
         * Train with stateText "pos : 3" gives "Train:: pos = 3". The parse runs again on every
         * call.
         */
        public String toText() {
            extractState();
            StringBuffer sb = new StringBuffer();
            sb.append(className + ":");

            for (String variable : varValMap.keySet()) {
                sb.append(": ");
                sb.append(variable);
                sb.append(" = ");
                sb.append(varValMap.get(variable));
            }

            return sb.toString();
        }

        /**
         * Equality and the hash both come from toText. Two states are equal when class and
         * variable values match, even if their raw text differs.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RTMaudeState) {
                return ((RTMaudeState) obj).toText().equals(this.toText());
            }

            return false;
        }

        @Override
        public int hashCode() {
            return this.toText().hashCode();
        }
    }
    ;

    private static class RTMaudeClass {

        /**
         * Matches "class Name | body ." where the body is everything up to the first period. Group
         * 1 is the name and group 2 the body.
         */
        public static String classRE = "class\\s*(\\w*)\\s*\\|\\s*([^\\.]*)\\s*\\."; //Find Classes
        public static String variableRE = "(\\w*)\\s*:\\s*(\\w*)"; //Find Variables
        public static int CLASS_RE_INDEX = 1;
        public static int BODY_RE_INDEX = 2;
        public String rawText;
        public String name;
        public String body;
        public final Map<String, String> varTypeMap = new HashMap<String, String>();
        public final List<RTMaudeState> states = new LinkedList<RTMaudeState>();

        /**
         * Fills varTypeMap with "name : type" pairs from the class body. A repeated name keeps the
         * last type.
         */
        public void extractVars() {
            Matcher matcher = Pattern.compile(variableRE).matcher(this.body);

            while (!matcher.hitEnd()) {
                boolean found = matcher.find();
                if (found) {
                    varTypeMap.put(matcher.group(1), matcher.group(2));
                }
            }
        }
    }
    ;
    private final File rtmaudeFile;
    /**
     * Keyed by class name, so a later declaration with the same name replaces the earlier one.
     */
    private final Map<String, RTMaudeClass> classes = new HashMap<String, RTMaudeClass>();

    /**
     *
     * @param rtmaudeFile the RTMaude file to parse
     */
    public RTMaudeContextualizer(File rtmaudeFile) {
        this.rtmaudeFile = rtmaudeFile;
    }

    /**
     * Attaches each state term to its already-extracted class, so extractClasses must run first.
     * The file is read again on every call.
     */
    public void extractStates() {
        // Kept outside the loop so the generic handler can log the class being handled when it
        // failed.
        String className = "";
        try {
            StringBuffer rtmaudeFileString = NaomiFileUtils.fileToString(this.rtmaudeFile);
            Matcher matcher = Pattern.compile(RTMaudeState.stateRE).matcher(rtmaudeFileString);

            while (!matcher.hitEnd()) {
                boolean found = matcher.find();

                if (found) {
                    RTMaudeState rtState = new RTMaudeState();
                    rtState.className = matcher.group(RTMaudeState.CLASS_RE_INDEX);
                    rtState.stateText = matcher.group(RTMaudeState.STATE_VARIABLE_RE_INDEX);
                    rtState.rawText = matcher.group();
                    className = rtState.className;
                    RTMaudeClass classFound = classes.get(rtState.className);
                    // Terms naming an undeclared class are dropped. Terms equal to one already
                    // stored are skipped.
                    if ((classFound != null) && !classFound.states.contains(rtState)) {
                        classFound.states.add(rtState);
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(RTMaudeContextualizer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(RTMaudeContextualizer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(RTMaudeContextualizer.class.getName()).log(Level.SEVERE, className, ex);
        }
    }

    /**
     * Each call rereads the file and adds or replaces entries in classes.
     */
    public void extractClasses() {
        try {
            StringBuffer rtmaudeFileString = NaomiFileUtils.fileToString(this.rtmaudeFile);
            Matcher matcher = Pattern.compile(RTMaudeClass.classRE).matcher(rtmaudeFileString);

            while (!matcher.hitEnd()) {
                boolean found = matcher.find();

                if (found) {
                    RTMaudeClass rtClass = new RTMaudeClass();
                    rtClass.name = matcher.group(RTMaudeClass.CLASS_RE_INDEX);
                    rtClass.body = matcher.group(RTMaudeClass.BODY_RE_INDEX);
                    rtClass.rawText = matcher.group();
                    classes.put(rtClass.name, rtClass);
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(RTMaudeContextualizer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(RTMaudeContextualizer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Outputs an XML representation of Contexts created from the classes and states
     * @param outputFile the file location for saving the XML
     * @param inContext the wrapping context (usually the name of the file or project). Set 
     * to null to put all classes into the top level context.
     */
    public void outputContext(File outputFile, String inContext) {
        List<Context> allContexts = new LinkedList<Context>();

        //Create a context to wrap the entire model if the name is provided
        List<Context> addToContexts = allContexts;
        // With a null name the class contexts go straight into the top-level list; otherwise they
        // nest under one wrapper context.
        if (inContext != null) {
            Context top = new Context();
            top.setName(inContext);
            addToContexts = top.getContexts();
            allContexts.add(top);
        }

        //Put all of the classes and states in the list
        for (RTMaudeClass rtClass : classes.values()) {
            Context classContext = new Context();
            classContext.setName(rtClass.name);
            // Each class context lists its states first, then one child per variable with the
            // variable's type as a tag. A state's text is no XML name, so it is the tag of a
            // context named "state".
            for (RTMaudeState rtState : rtClass.states) {
                Context stateContext = new Context();
                stateContext.setName("state");
                stateContext.getTags().add(rtState.toText());
                classContext.getContexts().add(stateContext);
            }

            //Extract Variables
            rtClass.extractVars();
            for (String variable : rtClass.varTypeMap.keySet()) {
                Context varContext = new Context();
                varContext.setName(variable);
                varContext.getTags().add(rtClass.varTypeMap.get(variable));
                classContext.getContexts().add(varContext);
            }

            addToContexts.add(classContext);
        }

        //Output the file with all of the classes/states
        Context.writeContexts(outputFile, allContexts);
    }
    
    /**
     * Contextualizes each RTMaude file named on the command line.
     * 
     * @param args The paths of the RTMaude files.
     */
    public static void main(String args[]) {
        for(String arg : args) {
            RTMaudeContextualizer ctx = new RTMaudeContextualizer(new File(arg));
            // Classes before states, because extractStates only keeps states whose class is
            // already known.
            ctx.extractClasses();
            ctx.extractStates();
            ctx.outputContext(new File(arg + ".xml"), "EDeTCMS");
        }
    }
}
