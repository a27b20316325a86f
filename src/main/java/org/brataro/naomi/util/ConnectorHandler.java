/*
 * Runs a connector's Ant build file through a Groovy AntBuilder script that it generates. execute
 * copies whichever of a fixed list of project properties are set and adds model.name. It then
 * either runs one connector script or, when the model is "-all", passes the whole project
 * directory to Util.execProject. execConnector prints its inputs, builds the script with the paths
 * and every property escaped into Groovy literals, and evaluates it, which calls the build file's
 * execute target.
 */
package org.brataro.naomi.util;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.tools.ant.Project;

public class ConnectorHandler  implements ExecutionHandler {

	public void execute(AttributeTask at) throws Exception {
		 String connector = at.getModel();
		 String projdir = at.getProject().getProperty("projdir");
		 // projdir must be set, or replaceAll throws NullPointerException; backslashes become
		 // slashes, so C:\w\p turns into C:/w/p before "/" is used to join paths below.
		 projdir= projdir.replaceAll("\\\\","/");
		 Project proj = at.getProject();
		 Hashtable nprops = new Hashtable();
		 String[] props = {
				 "basedir",
				 "models.dir",
				 "interfaces.dir",
				 "attributes.dir",
				 "connectors.dir",
				 "exec.dir",
				 "projdir"
		 };
		 
		 
		 for (String k : props){
			 String val = proj.getProperty(k);
			 // Hashtable rejects null values, so unset properties are left out rather than stored.
			 if (val != null){
				 nprops.put(k,val);
			 }
		 }
		 nprops.put("model.name",connector);
		 // A model named Foo runs projdir/.nmiproj/scripts/connectors/Foo_connector.xml.
		 if (!"-all".equals(connector)){
			 execConnector(projdir+"/.nmiproj/scripts/connectors/"+connector+"_connector.xml", 
					 projdir, nprops);
			 
		 }else{
			 Util.execProject(at.getRepo(),new File(projdir),at.getRepo());
			 
		 }
	}
	
	public static void execConnector(String cpath, String projdir,
			Map props){
		Binding binding = new Binding();
		GroovyShell shell = new GroovyShell(binding);
		System.out.println("Executing Connector:"+cpath);
		System.out.println("With Projdir:"+projdir);
		System.out.println("And properties: {");
		for (Object k : props.keySet()){
			System.out.println("                  p["+k+":"+props.get(k)+"]");
		}
		System.out.println("                }");
		// single-quoted Groovy literals need backslashes and quotes escaped
		String cpathLit = String.valueOf(cpath).replace("\\", "\\\\").replace("'", "\\'");
		String projdirLit = String.valueOf(projdir).replace("\\", "\\\\").replace("'", "\\'");
		String gant ="def ant = new AntBuilder()\n" +
				     "ant.ant(\n" +
				     "  antfile:'"+cpathLit+"',"+
				     "  dir:'"+projdirLit+"',"+
				     "  target:'execute'"+
				     "){\n";
	    for (Object k : props.keySet()){
	    	// escapeJava leaves "$" as it is, and a double-quoted Groovy string would interpolate it.
	    	String keystr = StringEscapeUtils.escapeJava(k+"").replace("$", "\\$");
	    	String valstr = StringEscapeUtils.escapeJava(props.get(k)+"").replace("$", "\\$");
	    	valstr = valstr.replaceAll("\n", "");
	    	// escapeJava in Commons Lang 2 writes "/" as "\/"; this line turns it back, so c:/w/
	    	// stays c:/w/ inside the literal.
	    	valstr=valstr.replaceAll("\\\\/", "/");
	    	// Each entry adds a nested line such as property(name:"model.name",value:"Foo"), in
	    	// the Hashtable's unspecified key order.
	    	gant+="property(name:\""+keystr+"\",value:\""+valstr+"\")\n";
	    }
	    gant+="}";
	    System.out.println("Groovy script:\n"+gant);
		shell.evaluate(gant);
	}
	
	
	public static void main(String[] args) {
		Hashtable props = new Hashtable();
		 props.put("model.name","Foo");
		 props.put("exec.dir","c:/workspaces/gmt/NaomiVandy/");
		 props.put("__naomi-repo","c:/workspaces/gmt/NaomiVandy/");
		 new ConnectorHandler();
		 execConnector("c:/workspaces/gmt/naomi-ant-utils/examples/example-usage.xml",
				 "c:/workspaces/gmt/naomi-ant-utils",props);
		
	}

}
