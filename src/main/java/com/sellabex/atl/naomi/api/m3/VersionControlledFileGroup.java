package com.sellabex.atl.naomi.api.m3;

/**
 * A group of files of a Naomi project kept under version control.
 * 
 */
public interface VersionControlledFileGroup
{
}
