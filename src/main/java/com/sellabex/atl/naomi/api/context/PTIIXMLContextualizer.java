/*
 * Gathers contexts from every file ending in ".xml" in one directory. Each file goes through a
 * GenericXMLContextualizer limited to elements named "entity". The results are written with
 * Context.writeContexts, optionally under a single wrapper context.
 */
package com.sellabex.atl.naomi.api.context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedList;
import java.util.List;

public class PTIIXMLContextualizer {

    private final File ptIIDir;

    public PTIIXMLContextualizer(File ptIIDir) {
        this.ptIIDir = ptIIDir;
    }

    public static void main(String [] args){
        for (String string : args) {
            PTIIXMLContextualizer ctx = new PTIIXMLContextualizer(new File(string));
            // The output file goes into the scanned directory itself, under a name that ends in
            // ".xml".
            ctx.outputContext(new File(ctx.ptIIDir, "context.xml"), "EDeTCMS");
        }
    }
    public void outputContext(File outputFile, String inContext){
        List<Context> allContexts = new LinkedList<Context>();
        List<Context> addToContexts = allContexts;
        // Wrapping gives writeContexts one top-level context, so the document has a single root.
        if (inContext != null) { //Context Wrap
            Context top = new Context();
            top.setName(inContext);
            addToContexts = top.getContexts();
            allContexts.add(top);
        }
        addToContexts.addAll(extractContexts());
        Context.writeContexts(outputFile, allContexts);
    }
    private List<Context> extractContexts(){
        List<Context> contexts = new LinkedList<Context>();
        File[] files = this.ptIIDir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                // The suffix test is case-sensitive, so ".XML" files are skipped.
                return name.endsWith(".xml");
            }
        });
        for (File file : files) {
            GenericXMLContextualizer ctx = new GenericXMLContextualizer(file);
            ctx.setElementNameREMatch("entity");
            // A file that fails to parse contributes an empty list, because extractAllContexts
            // logs the error, and the remaining files are still read.
            contexts.addAll(ctx.extractAllContexts());
        }
        return contexts;
        

    }

    
}
