/*
 * Swing installer that asks for a project name, a client projects directory and an artifacts
 * directory; each directory can be typed in or picked with a directories-only chooser. Install
 * hides the window, writes three bundled resources into the current working directory and runs the
 * install target of the extracted install.xml with the entered values as properties. The process
 * then exits with 0 on success or 1 on failure, and Cancel exits with 0 without writing anything.
 */
package org.brataro.naomi.util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.io.IOUtils;

public class JarInstall {
    public static void main(String[] args) {
        try {

            JFrame f = new JFrame();
            f.setSize(350,280);
            JPanel content = new JPanel();
            // Components flow left to right and wrap at the frame's width, so the order of the add
            // calls sets the on-screen order.
            content.setLayout(new FlowLayout( FlowLayout.LEFT));
            f.setContentPane(content);
            f.setTitle("Install NAOMI Project");

            JLabel n = new JLabel( "Name of new project:");
            content.add(n);

            final JTextField name = new JTextField();
            name.setPreferredSize(new Dimension(250, 30));
            content.add(name);


            JLabel l = new JLabel( "Path to NAOMI Client Projects Directory:");
            content.add(l);

            final JTextField pn = new JTextField();
            pn.setPreferredSize( new Dimension(250, 30));
            content.add( pn);

            JButton b1 = new JButton("Browse");
            content.add(b1);

            final JFileChooser c1 = new JFileChooser();
            c1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            b1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                  // Only an approved choice replaces the field text; cancelling the dialog leaves
                  // whatever was typed.
                  if (c1.showOpenDialog(f) == JFileChooser.APPROVE_OPTION) {
                    pn.setText(c1.getSelectedFile().getAbsolutePath() );
                  }
                }
            });


            JLabel l2 = new JLabel("Artifacts Destination Directory:");
            content.add( l2);

            final JTextField an = new JTextField();
            an.setPreferredSize( new Dimension( 250, 30));
            content.add(an);

            JButton b2 = new JButton("Browse");
            content.add(b2);

            final JFileChooser c2 = new JFileChooser();
            c2.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            b2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                  if (c2.showOpenDialog(f) == JFileChooser.APPROVE_OPTION) {
                    an.setText(c2.getSelectedFile().getAbsolutePath() );
                  }
                }
            });



            JButton ok = new JButton("Install");
            content.add(ok);
            ok.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e) {
                   try {

                       // Hides the form before extraction and the Ant run begin.
                       f.setVisible(false);

                       // The files are written into the current directory, overwriting any
                       // existing copies.
                       extract("build.xml", "build.xml");
                       extract( "pkg.zip", "pkg.zip");
                       extract("install.xml", "install.xml");


                       // Property names that install.xml receives; values are passed as typed, so
                       // an empty field becomes an empty string.
                       HashMap<String,String> props = new HashMap<String,String>();
                       props.put( "projdir", pn.getText());
                       props.put("artifactsdir", an.getText());
                       props.put("projname", name.getText());

                       // Base directory "." matches where extract wrote install.xml, so extraction
                       // must come first.
                       AntExec.exec(".", "install.xml", "install", props);
                       // Explicit exit is needed because the hidden frame is never disposed, and
                       // the Swing event thread would otherwise keep the JVM alive.
                       System.exit(0);

                   }
                   catch( Exception ex) {
                       ex.printStackTrace();
                       System.exit(1);
                   }
                }
            });

            JButton cancel = new JButton("Cancel");
            content.add(cancel);
            cancel.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e) {
                   f.setVisible(false);
                   System.exit(0);
                }
            });

            // main returns after this line; the Swing event thread keeps running and handles the
            // button clicks.
            f.setVisible(true);


        }
        catch( Exception e) {
            e.printStackTrace();
        }
    }



    public static void doInstall( String clientdir, String artdir) {

    }

    /**
     * Copies a resource found by the system class loader to target, a path relative to the current
     * directory, replacing any existing file; both streams are closed by try-with-resources.
     */
    public static void extract( String res, String target) throws IOException {

        try (InputStream str = ClassLoader.getSystemResourceAsStream( res);
             FileOutputStream fout = new FileOutputStream( new File(target))) {
            IOUtils.copy( str, fout);
            fout.flush();
        }
    }

}
