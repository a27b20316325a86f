/*
 * Resolves paths against an XMIElement tree, returning a quoted path as a literal string and
 * otherwise taking one getChild step per separated segment.
 */
package com.sellabex.atl.naomi.api.context;

/**
 * Resolves object paths against an XMIElement tree.
 * 
 */
public class XMIExtraction {

    /**
     * The separator is used as a regular expression by String.split, so a separator like "." would
     * need escaping. A path such as "*type->name" returns the name attribute of the element
     * referenced by type. A missing step or a non-element value in the middle of the path throws
     * IllegalArgumentException.
     */
    public static Object extractObjectFromPath(String objectPath, String pathSeparator, XMIElement element) throws IllegalArgumentException {
        if (objectPath == null) {
            return null;
        }

        //Literal String
        if ((objectPath.startsWith("\"") && objectPath.endsWith("\"")) || (objectPath.startsWith("'") && objectPath.endsWith("'"))) {
            // The quote check uses the untrimmed path while the cut uses the trimmed one, so
            // "'None'" yields None.
            return objectPath.trim().substring(1, objectPath.trim().length() - 1);
        }

        String[] objectSplit = objectPath.split(pathSeparator);

        Object object = element;

        for (String curPath : objectSplit) {
            if (!(object instanceof XMIElement)) {
                throw new IllegalArgumentException("Found a non XMIElement object in an unfinished object path:" + objectPath + " Current Path:" + curPath);
            }

            XMIElement curElement = (XMIElement) object;
            object = curElement.getChild(curPath);

            if (object == null) {
                throw new IllegalArgumentException("Object Path:" + objectPath + " not found. Cur path:" + curPath);
            }
        }

        return object;
    }
}
