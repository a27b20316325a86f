package com.sellabex.atl.naomi.api;

/**
 * Callback interface to handle status message display.
 *
 */
public interface CallBackLogger {


   /** Identifier for verbose messages. */
   public static final int VERBOSE_MSG = 0;

   /** Identifier for info messages. */
   public static final int INFO_MSG  = 1;

   /** Identifier for debugging messages. */
   public static final int DEBUG_MSG  = 2;

   /** Identifier for warning messages. */
   public static final int WARNING_MSG = 3;

   /** Identifier for error messages. */
   public static final int ERROR_MSG = 4;

   /**
    * Called to handle a status message from NAOMI
    *
    * @param message text string of the status message to display
    * @param type integer identifier of the message type (verbose, info, etc.)
    */
   void logMessage(final String message, final int type);
}
