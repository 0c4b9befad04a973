package org.synetra.squad.dl;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class FileUtils {
	
	/**
	 * Returns the text after the last dot in lower case, e.g. "Net.MML" gives "mml". Returns null
	 * when there is no dot, the dot is the first character (".hidden") or the last one ("a.").
	 */
	public String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }
	
	/**
     * Returns a file with the desired extension. If the file has no extension, extensionToTest is appended,
     * otherwise the current extension is replaced by extensionToTest.
     * The extension may be given with or without the leading dot, like "gml" or ".gml".</br>
     * 
     * @param extensionToTest
     * Extension of the new file.
     * @param file
     * File to replace the extension;
     * @param testFileExists
     * If this value is true, the function tests if the file exists on disk and asks before overwriting it.
     * @return 
     * Returns a file with the new extension, or null if the file exists and the user declines to overwrite it.
     */
	public static File changeFileExtension(String extensionToTest, File file, boolean testFileExists)
    {
		// Every dot is removed, not just a leading one, so ".gml" gives "gml" and "tar.gz" gives
		// "targz".
		String extension=extensionToTest.replace(".", "");
      File outFile=null;
	  String currentEx=FileFilterNetwork.getFileExtension(file);
	 if(currentEx==null){
		 outFile=new File(file.getAbsolutePath()+"."+extension);	  
	 }else if(!currentEx.equals(extension)){		 
		 // replace only the last extension of the path
		 Pattern pat=Pattern.compile("\\.[^.]*$");
		 // The pattern matches the last dot and the text after it, so "/d/net.xml" becomes
		 // "/d/net.gml".
		 Matcher mt= pat.matcher(file.getAbsolutePath());
		  outFile=new File(mt.replaceFirst("."+extension));	
	 }else{
		 outFile=file;
	 }
	 
	 if(testFileExists && outFile.exists()){	    	
	    	// Only an explicit No returns null. Closing the dialog returns CLOSED_OPTION, so the
	    	// file is still returned.
	    	int choice= JOptionPane.showConfirmDialog(null, "Overwrite file?", "Capture", JOptionPane.YES_NO_OPTION);
	    	if(choice==JOptionPane.NO_OPTION){
	    		return null;
	    	}
	    }
	  
	  return outFile;
    }

}
