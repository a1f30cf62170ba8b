package org.ixvanix.library.sdkutils.cli.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The options that a command takes, or that a command line gave it.
 */
public class Options {
	private final List<Option> options;

	public Options(Option... options) {
		this.options = new ArrayList<>(Arrays.asList(options));
	}

	public boolean containsOption(String name) {
		return getOption(name) != null;
	}

	public List<Option> getOptions() {
		return options;
	}

	Option getOption(String name) {
		for (Option option : options) {
			if (option.getOption().equals(name)) {
				return option;
			}
		}
		return null;
	}

	void add(Option option) {
		options.add(option);
	}
}
