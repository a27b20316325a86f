/*
 * Builds the text of a connector Ant build file from fixed TEXT_ fragments and values supplied on
 * each call. create sets the static nl just long enough for the new instance's NL initializer to
 * pick the requested line separator; a plain constructor falls back to the system line.separator.
 * generate reads name, class, gencmd and props from a Map and appends them between the fragments
 * in one fixed order. The property list is walked three times: for default property elements, for
 * wizard input fields, and for xmlupdate steps that write the entered values back into the build
 * file.
 */
package org.brataro.naomi.util;

import java.util.List;
import java.util.Map;

public class ConnectorTemplate
{
  /**
   * Only a handoff from create to the NL field initializer; it is non-null only while create runs.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state; two concurrent calls could otherwise build
   * instances with each other's separator. Resetting nl to null afterwards makes later plain
   * constructions use the system separator again.
   */
  public static synchronized ConnectorTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    ConnectorTemplate result = new ConnectorTemplate();
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance at construction, and declared before every TEXT_ field because
   * field initializers run in declaration order and the fragments read NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Opens the XML declaration and the header comment; the connector name is appended right after
   * "Connector for: ".
   */
  protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>" + NL + NL + "<!--" + NL + "##################################################" + NL + "# Connector for: ";
  protected final String TEXT_2 = NL + "# Executes Java class: ";
  /**
   * Ends with the "generated with the command:" line; TEXT_4 then adds a line break and generate
   * appends the gencmd value.
   */
  protected final String TEXT_3 = NL + "##################################################" + NL + "# Generated with Vandy Connector Utilities  1.0  #" + NL + "##################################################" + NL + "#                                                #" + NL + "#                                                #" + NL + "# See the handy-vandy-ant-reference target for   #" + NL + "# special tasks that are available for manipul-  #" + NL + "# ating NAOMI attributes.                        #" + NL + "##################################################" + NL + "-->" + NL + "<!--" + NL + "##################################################" + NL + "This file was generated with the command:";
  protected final String TEXT_4 = NL;
  /**
   * The project element gets the name attribute "<name> Connector" and uses execute as its default
   * target.
   */
  protected final String TEXT_5 = NL + "-->" + NL + "<project basedir=\".\" default=\"execute\" name=\"";
  protected final String TEXT_6 = " Connector\">" + NL + NL + "  <property name=\"connector.type.name\" value=\"";
  /**
   * The ${...} placeholders stay literal in the output and are resolved by Ant when the build file
   * runs; connector.home becomes connectors.dir/<name>.home.
   */
  protected final String TEXT_7 = "\"/>" + NL + "  <property name=\"connector.home\" value=\"${connectors.dir}/${connector.type.name}.home\"/>" + NL;
  /**
   * TEXT_8, TEXT_9 and TEXT_10 together form one line, e.g. <property name="port" value="8080"/>.
   */
  protected final String TEXT_8 = NL + "  <property name=\"";
  protected final String TEXT_9 = "\" value=\"";
  protected final String TEXT_10 = "\"/>";
  /**
   * Holds the commented test overrides, the taskdef, and the -install-connector-pkg and
   * -setup-home targets; -setup-home does its work only when has.pkg is set, that is when
   * <name>.zip sits beside the build file. The fragment stops inside the echo of
   * -do.branch.execution, where the name goes.
   */
  protected final String TEXT_11 = NL + "  " + NL + "  <!-- Uncomment these properties for testing outside of" + NL + "       NAOMI to override the " + NL + "       automated logic to find the repository using" + NL + "       either basedir or exec.dir/model.name" + NL + "       " + NL + "  <property name=\"__naomi-repo\" value=\" path to repository \"/>" + NL + "  <property name=\"model.name\" value=\" model name \"/>" + NL + "  <property name=\"exec.dir\" value=\" execution directory \"/>" + NL + "  -->" + NL + NL + "  <!-- classpath should be updated with the path to the jar file" + NL + "       containing this task -->" + NL + "  <taskdef name=\"naomi\"" + NL + "        classname=\"org.brataro.naomi.util.AttributeTask\"" + NL + "        classpath=\"${connector.home}/lib/vandy-ant.jar\"/>" + NL + "  " + NL + "  " + NL + "  <target name=\"-install-connector-pkg\">" + NL + NL + "           " + NL + "\t\t<!--Find the parent directory of the" + NL + "\t\t    connector ant script-->" + NL + "\t\t<dirname file=\"${antFile}\" property=\"connector.dir\"/>" + NL + "\t\t" + NL + "\t\t<!--See if the connector has a package in" + NL + "\t\t    its containing directory. The connector" + NL + "\t\t    package should be named <connector.type.name>.zip." + NL + "\t\t    If \"setup reconfigure\" is called the package " + NL + "\t\t    will not be there.-->" + NL + "\t\t<available file=\"${connector.dir}/${connector.type.name}.zip\" property=\"has.pkg\"/>" + NL + "\t\t" + NL + NL + "\t\t<echo message=\"Connector PKG:${connector.dir}/${connector.type.name}.zip\"/>" + NL + NL + "\t\t<!--Install the package and setup the connector's" + NL + "\t\t    home directory. The install and home setup will" + NL + "\t\t    only take place if the connector package exists.-->" + NL + "\t\t<antcall target=\"-setup-home\"/>" + NL + "   </target>" + NL + NL + "   <target if=\"has.pkg\" name=\"-setup-home\">" + NL + "\t\t<!--Figure out which directory contains this" + NL + "  \t \t\t    connector build file -->" + NL + "\t\t<dirname file=\"${antFile}\" property=\"connector.dir\"/>" + NL + NL + "\t\t<!--Create a directory inside the NAOMI client" + NL + "  \t \t\t    to hold the connector's resources-->" + NL + "\t\t<mkdir dir=\"${connectors.dir}/${connector.type.name}.home\"/>" + NL + NL + "\t\t<!--Unzip the connector's resources to their" + NL + "  \t \t\t    new home in the NAOMI client-->" + NL + "\t\t<unzip dest=\"${connectors.dir}/${connector.type.name}.home\" src=\"${connector.dir}/${connector.type.name}.zip\"/>" + NL + "  </target>" + NL + "  " + NL + NL + "    <target name=\"-do.branch.execution\">" + NL + "      <echo>Executing connector: ";
  /**
   * The java element's classname is the class argument; the classpath and the consistency update
   * on the model's interface file follow in TEXT_13.
   */
  protected final String TEXT_12 = "...</echo>" + NL + "  " + NL + "      <java classname=\"";
  protected final String TEXT_13 = "\">" + NL + "         <!-- args" + NL + "         <arg value=\"....\"/> " + NL + "         -->             " + NL + "\t    <classpath>" + NL + "         <fileset dir=\"${connector.home}/lib\">" + NL + "           <include name=\"**/*.jar\"/>" + NL + "         </fileset>" + NL + "         <pathelement path=\"${java.class.path}\"/>" + NL + "        </classpath>" + NL + "      </java>" + NL + "      " + NL + "      <consistency command=\"update\" exitonfail=\"true\" naomidirectory=\"${projdir}\" suppressduplicatelogs=\"true\">" + NL + "       <interfaces dir=\"${interfaces.dir}\">" + NL + "         <include name=\"**\\${model.name}_interface.xml\"/>" + NL + "       </interfaces>" + NL + "      </consistency> " + NL + "  </target>" + NL + NL + NL + "  <target description=\"Execute\" name=\"execute\">" + NL + "      <echo>Executing connector: ";
  protected final String TEXT_14 = "...</echo>" + NL + "  " + NL + "      <java classname=\"";
  /**
   * Finishes the execute target, adds the reference target with sample task calls, and opens the
   * -init target's wizard panel, in which each property field is placed.
   */
  protected final String TEXT_15 = "\">" + NL + "         <!-- args" + NL + "         <arg value=\"${basedir}\"/> " + NL + "         -->" + NL + "                  " + NL + "\t    <classpath>" + NL + "         <fileset dir=\"${connector.home}/lib\">" + NL + "           <include name=\"**/*.jar\"/>" + NL + "         </fileset>" + NL + "         <pathelement path=\"${java.class.path}\"/>" + NL + "        </classpath>" + NL + "      </java>" + NL + "      " + NL + "      <consistency command=\"update\" exitonfail=\"true\" naomidirectory=\"${projdir}\" suppressduplicatelogs=\"true\">" + NL + "       <interfaces dir=\"${interfaces.dir}\">" + NL + "         <include name=\"**\\${model.name}_interface.xml\"/>" + NL + "       </interfaces>" + NL + "      </consistency> " + NL + "  </target>" + NL + NL + "  <target name=\"handy-vandy-ant-reference\">   " + NL + "    <!-- This is an optional command to force the repository" + NL + "         to be resolved using exec.dir/model.name. If this" + NL + "         command is not present, the Vandy ant task will attempt" + NL + "         to determine which way to resolve the repo via the name" + NL + "         of the containing target. (e.g. if the surrounding target" + NL + "         is named '-do.branch.execution' it will resolve the repo" + NL + "         using exec.dir/model.name." + NL + "    -->     " + NL + "    <naomi op=\"amee\"/>" + NL + "    " + NL + "    " + NL + "    <!-- Get the value of the simple attribute Test" + NL + "         and put it into the property 'mprop'-->" + NL + "    <naomi op=\"get\" name=\"Test\" prop=\"mprop\"/>" + NL + "    " + NL + "    <!-- Create/update an attribute named Foo from" + NL + "         the contents of the variable 'mprop'-->" + NL + "    <naomi op=\"put\" name=\"Foo\" value=\"${mprop}\"/>" + NL + "    " + NL + "    <!-- Create/update an attribute named FooFile and set its" + NL + "         uri to 'naomi://' + 'models/DStats/DStats.xls'-->" + NL + "    <naomi op=\"put\" name=\"FooFile\" ruri=\"/models/DStats/DStats.xls\"/>" + NL + "    " + NL + "    <!-- Create/update an attribute named FooFile and set its" + NL + "         uri to 'naomi://models/DStats/DStats.xls'-->" + NL + "    <naomi op=\"put\" name=\"FooFile\" uri=\"naomi:///models/DStats/DStats.xls\"/>" + NL + NL + "    " + NL + "    <!-- Get the first resource from the complex attribute" + NL + "         FooFile, resolve its URI to a file, and put the" + NL + "         resolved file path name into the property" + NL + "         'somefile'-->" + NL + "    <naomi op=\"get\" name=\"FooFile\" prop=\"somefile\"/>" + NL + "    " + NL + "    <echo message=\"${somefile}\"/>" + NL + "    " + NL + "    <!-- Example of piping one attribute to another " + NL + "         via ANT variables.-->" + NL + "    <naomi op=\"put\" name=\"FooFile2\" file=\"${somefile}\"/>" + NL + "    " + NL + "    <!-- Write the interface file for the current model. " + NL + "         The task remembers all of the get/put commands" + NL + "         that are issued by the build and then writes the" + NL + "         attribute file using the combined list.-->" + NL + "    <naomi op=\"interface\" type=\"foo\"/>" + NL + "  </target>" + NL + NL + " <target depends=\"-install-connector-pkg\" name=\"-init\">" + NL + "    <echo message=\"AntFile:${antFile}\"/>" + NL + "    <wizardInput message=\"Initialize the Connector\">" + NL + "      <panel message=\"Connector Configuration\">";
  /**
   * TEXT_16 to TEXT_20 form one wizard field: addproperty is the property name, customizer its
   * type, defaultvalue its default and displayname its label.
   */
  protected final String TEXT_16 = NL + "          <property addproperty=\"";
  protected final String TEXT_17 = "\" customizer=\"";
  protected final String TEXT_18 = "\" customizertext=\"Enter\" defaultvalue=\"";
  protected final String TEXT_19 = "\" displayname=\"";
  protected final String TEXT_20 = "\"/>" + NL + "\t    ";
  protected final String TEXT_21 = NL + "       </panel>" + NL + "    </wizardInput>" + NL + "    ";
  protected final String TEXT_22 = NL + "    <xmlupdate file=\"${ant.file}\">" + NL + "      <xpath xpath=\"//project/property[@name='";
  protected final String TEXT_23 = "']\"/>" + NL + "      <update name=\"property\">" + NL + "        <attribute name=\"name\" value=\"";
  protected final String TEXT_24 = "\"/>" + NL + "        <attribute name=\"value\" value=\"${";
  protected final String TEXT_25 = "}\"/>" + NL + "      </update>" + NL + "    </xmlupdate>";
  /**
   * Closes -init and adds the Re-Configure target, which does nothing itself but depends on -init;
   * "&gt;" is the escaped ">" in its name.
   */
  protected final String TEXT_26 = NL + NL + "  </target>" + NL + "  <target depends=\"-init\" description=\"Reconfigure the Connector\" name=\"Setup-&gt;Re-Configure\"/>" + NL + "</project>" + NL;
  protected final String TEXT_27 = NL;

  /**
   * The argument must be a Map, or the cast throws ClassCastException; name, class and gencmd may
   * be absent, in which case StringBuffer appends the text "null". Values are inserted as they
   * are, with no XML escaping, so they must already be valid inside attribute values and comments.
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
	Map<String,Object> args = (Map<String,Object>) argument;
	String name = (String)args.get("name");
	String mclass = (String)args.get("class");
	String genc = (String)args.get("gencmd");
	// props must not be null, since each of the three loops below would throw
	// NullPointerException; an empty list simply leaves out the properties, wizard fields and
	// updates.
	List<ConnectorProperty> props = (List<ConnectorProperty>)args.get("props");

    
	  // The appends must keep this exact order, because each fragment ends where the next value
	  // belongs.
	  stringBuffer.append(TEXT_1);
    stringBuffer.append(name);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(mclass);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(genc);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(name);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(name);
    stringBuffer.append(TEXT_7);
    
    	 // First pass: each property becomes a top-level Ant property carrying its default value.
    	 for (ConnectorProperty prop : props) {
    
    stringBuffer.append(TEXT_8);
    stringBuffer.append(prop.getName());
    stringBuffer.append(TEXT_9);
    stringBuffer.append(prop.getDefaultValue());
    stringBuffer.append(TEXT_10);
    
    	 }
    
    // The name and class are each written twice, once for -do.branch.execution and once for
    // execute.
    stringBuffer.append(TEXT_11);
    stringBuffer.append( name );
    stringBuffer.append(TEXT_12);
    stringBuffer.append( mclass );
    stringBuffer.append(TEXT_13);
    stringBuffer.append( name );
    stringBuffer.append(TEXT_14);
    stringBuffer.append( mclass );
    stringBuffer.append(TEXT_15);
    
    	 // Second pass: each property becomes one field in the wizard panel.
    	 for (ConnectorProperty prop : props) {
    
    stringBuffer.append(TEXT_16);
    stringBuffer.append(prop.getName());
    stringBuffer.append(TEXT_17);
    stringBuffer.append(prop.getType());
    stringBuffer.append(TEXT_18);
    stringBuffer.append(prop.getDefaultValue());
    stringBuffer.append(TEXT_19);
    stringBuffer.append(prop.getLabel());
    stringBuffer.append(TEXT_20);
    
    	 }
    
    // Closes the panel and the wizardInput element before the update steps.
    stringBuffer.append(TEXT_21);
    
    	// Third pass: each property gets an xmlupdate that persists the value the wizard
    	// collected.
    	for (ConnectorProperty prop : props) {
    
    stringBuffer.append(TEXT_22);
    stringBuffer.append(prop.getName());
    stringBuffer.append(TEXT_23);
    stringBuffer.append(prop.getName());
    stringBuffer.append(TEXT_24);
    stringBuffer.append(prop.getName());
    stringBuffer.append(TEXT_25);
    
    	 }
    
    // Closes the project element; TEXT_27 adds one more trailing line break.
    stringBuffer.append(TEXT_26);
    stringBuffer.append(TEXT_27);
    return stringBuffer.toString();
  }
}
