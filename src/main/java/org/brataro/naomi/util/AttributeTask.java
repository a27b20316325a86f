/*
 * Dispatches each naomi task run to a handler chosen by its op attribute. The handler receives the
 * task itself and pulls the attribute values, model, repository and transform through its getters.
 * The op amee is handled in place by marking the project, which changes where getRepo looks for
 * the rest of that build. Two static maps collect input and output attribute names per model
 * across every task instance in the JVM, and are read back through getInAttributes and
 * getOutAttributes.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiFileUtils;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * The &lt;naomi op="..."/&gt; Ant task. It reads and writes NAOMI attributes of the model that the
 * build runs for (get, put), writes that model's interface (interface), runs connectors
 * (connector) and, with op="amee", makes the rest of the build find the repository under
 * exec.dir/model.name. See a connector's handy-vandy-ant-reference target for examples.
 */
public class AttributeTask extends Task {

    /**
     * Property that, when set, names the repository (the NAOMI artifacts directory) directly.
     */
    private static final String REPO_PROPERTY = "__naomi-repo";

    /**
     * Inside a target of this name the repository is exec.dir/model.name.
     */
    private static final String BRANCH_EXECUTION_TARGET = "-do.branch.execution";

    /**
     * Project reference that records that op="amee" was issued in this build.
     */
    private static final String AMEE_REFERENCE = "__naomi-amee";

    // inputs and outputs recorded per model by every task of this run, written by op="interface"
    private static final Map<String, List<String>> inAttributes_ = new HashMap<String, List<String>>();
    /**
     * Because the maps are static, their entries persist across builds run in the same JVM.
     */
    private static final Map<String, List<String>> outAttributes_ = new HashMap<String, List<String>>();

    /**
     * Built per task instance in the constructor. The keys are the op values accepted besides
     * amee.
     */
    private Map<String, ExecutionHandler> handlers_ = new HashMap<String, ExecutionHandler>();

    private String op_;
    private String name_;
    private String prop_;
    private String value_;
    private File file_;
    private String uri_;
    private String ruri_;
    private boolean load_;
    private String type_;
    private String model_;
    private String transform_;

    public AttributeTask() {
        handlers_.put("get", new GetHandler());
        handlers_.put("put", new PutHandler());
        handlers_.put("interface", new InterfaceHandler());
        handlers_.put("connector", new ConnectorHandler());
    }

    public void execute() throws BuildException {
        // For amee, only the reference is recorded before returning; no handler runs.
        if ("amee".equals(op_)) {
            getProject().addReference(AMEE_REFERENCE, Boolean.TRUE);
            return;
        }
        // A missing op is looked up as null, which HashMap allows, so it too fails, as Unknown
        // naomi op: null.
        ExecutionHandler hdlr = handlers_.get(op_);
        if (hdlr == null) {
            throw new BuildException("Unknown naomi op: " + op_, getLocation());
        }
        try {
            hdlr.execute(this);
        } catch (BuildException e) {
            // A BuildException passes through unchanged so its own location survives; any other
            // exception is wrapped with this task's location.
            throw e;
        } catch (Exception e) {
            throw new BuildException(e, getLocation());
        }
    }

    public static Map<String, List<String>> getInAttributes() {
        return inAttributes_;
    }

    public static Map<String, List<String>> getOutAttributes() {
        return outAttributes_;
    }

    /**
     * Returns the list recorded for the model, making it when absent.
     */
    public List<String> getList(Map<String, List<String>> map, String model) {
        // The stored list is returned, not a copy, so callers add to the shared record, and the
        // same name may be added twice.
        List<String> list = map.get(model);
        if (list == null) {
            list = new ArrayList<String>();
            map.put(model, list);
        }
        return list;
    }

    /**
     * The model attribute, else the model.name property.
     */
    public String getModel() {
        // Example: model="M2" gives M2 even when model.name is M1.
        return model_ != null ? model_ : getProject().getProperty("model.name");
    }

    /**
     * The repository: the __naomi-repo property when set; exec.dir/model.name after op="amee" or
     * inside target -do.branch.execution; otherwise the build's basedir.
     */
    public File getRepo() {
        String repo = getProject().getProperty(REPO_PROPERTY);
        if (repo != null) {
            return new File(repo);
        }
        // Example: exec.dir=/e and model.name=M1 inside -do.branch.execution give /e/M1. With
        // exec.dir unset, File treats the null parent as absent and gives the relative path M1.
        boolean branch = getOwningTarget() != null && BRANCH_EXECUTION_TARGET.equals(getOwningTarget().getName());
        if (branch || getProject().getReference(AMEE_REFERENCE) != null) {
            return new File(getProject().getProperty("exec.dir"), getProject().getProperty("model.name"));
        }
        return getProject().getBaseDir();
    }

    public NaomiFileUtils getUtils() {
        // A new NaomiFileUtils is made on each call, so the repository is resolved again every
        // time, for example after op="amee" has run.
        return new NaomiFileUtils(getRepo());
    }

    /**
     * The value unchanged when no transform is given; otherwise the result of the transform, a
     * Groovy expression evaluated with the variable value bound.
     */
    public String transform(String value) {
        if (transform_ == null) {
            return value;
        }
        Binding binding = new Binding();
        binding.setVariable("value", value);
        // Uses a new shell on each call, and String.valueOf turns a null result into "null".
        // Example: the transform "value.trim()" with value " 4 " returns "4".
        return String.valueOf(new GroovyShell(binding).evaluate(transform_));
    }

    public void setOp(String op) {
        this.op_ = op;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public String getPropertyName() {
        return prop_;
    }

    /**
     * Ant maps the prop attribute to this setter, while handlers read it through
     * getPropertyName().
     */
    public void setProp(String prop) {
        this.prop_ = prop;
    }

    public String getValue() {
        return value_;
    }

    public void setValue(String value) {
        this.value_ = value;
    }

    public File getFile() {
        return file_;
    }

    /**
     * Ant passes a File for a file attribute and resolves a relative path against the project base
     * directory.
     */
    public void setFile(File file) {
        this.file_ = file;
    }

    public String getUri() {
        return uri_;
    }

    public void setUri(String uri) {
        this.uri_ = uri;
    }

    public String getRuri() {
        return ruri_;
    }

    public void setRuri(String ruri) {
        this.ruri_ = ruri;
    }

    public boolean isLoad() {
        return load_;
    }

    /**
     * Ant converts true, yes and on to true; anything else gives false.
     */
    public void setLoad(boolean load) {
        this.load_ = load;
    }

    public String getType() {
        return type_;
    }

    public void setType(String type) {
        this.type_ = type;
    }

    public void setModel(String model) {
        this.model_ = model;
    }

    public void setTransform(String transform) {
        this.transform_ = transform;
    }
}
