/*
 * Holds the path of a status file for a group of version-controlled files; the path is fixed at
 * construction.
 */
package com.sellabex.atl.naomi.api.m3;

import java.io.File;

/**
 * A group of files under Subversion, described by the status file that "svn status --xml" wrote
 * for them.
 * 
 */
public class SvnVersionControlledFileGroup implements VersionControlledFileGroup
{
    private final File statusFile;

    public SvnVersionControlledFileGroup(File statusFile)
    {
        this.statusFile = statusFile;
    }
}
