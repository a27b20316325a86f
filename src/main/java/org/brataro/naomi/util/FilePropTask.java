/*
 * Ant task that reads the whole file given by the file attribute and stores its text in the
 * project property named by prop.
 */
package org.brataro.naomi.util;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.tools.ant.Task;

public class FilePropTask extends Task {
    
    private String prop_;
    private File file_;
    
    public void execute() {
        try (FileInputStream in = new FileInputStream(file_)) {
            
            // IOUtils.toString(InputStream) decodes with the platform default charset; a missing
            // file or read error is rethrown unchecked.
            getProject().setProperty(prop_, IOUtils.toString(in));
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getProp() {
        return prop_;
    }

    public void setProp(String prop) {
        this.prop_ = prop;
    }

    public File getFile() {
        return file_;
    }

    public void setFile(File file) {
        this.file_ = file;
    }
}
