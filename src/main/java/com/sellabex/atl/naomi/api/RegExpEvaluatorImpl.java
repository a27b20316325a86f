/*
 * Adapts java.util.regex to Castor's evaluator interface: setExpression compiles the pattern once,
 * and matches tests each value against it.
 */
package com.sellabex.atl.naomi.api;

import java.util.regex.Pattern;

import org.exolab.castor.util.RegExpEvaluator;

/**
 * Castor regular expression evaluator for pattern facets, backed by java.util.regex. CastorDelegator
 * names this class in the Castor configuration.
 *
 */
public class RegExpEvaluatorImpl implements RegExpEvaluator {

	private Pattern pattern;

	public void setExpression(String rexpr) {
		// Must run before matches, which uses the pattern stored here; an invalid expression
		// throws PatternSyntaxException.
		pattern = Pattern.compile(rexpr);
	}

	/**
	 * The whole value must match, as an XML Schema pattern requires.
	 */
	public boolean matches(String value) {
		return pattern.matcher(value).matches();
	}
}
