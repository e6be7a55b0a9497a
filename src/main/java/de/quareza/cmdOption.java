/*
 * Wraps the command-line arguments in a list and reads each option's value as the token right
 * after it. When an optional option is absent, the option and its preset are appended to the list,
 * so later lookups and existOption find it. When a required option is absent, a message is printed
 * and the process exits with status 5.
 */
package de.quareza;

import java.util.ArrayList;
import java.util.Arrays;

public class cmdOption {

  private ArrayList optionList;
  String requiredText = "is required";

  public cmdOption(String[] arg) {

    optionList = new ArrayList(Arrays.asList(arg));
  }

  public void printAll() {
    for (int i = 0; i < optionList.size(); i++) {
      // A token starting with '-' begins a new output line, and its values follow it separated by
      // tabs.
      if (((String) optionList.get(i)).charAt(0) == '-') {
        System.out.print("\n" + optionList.get(i));
      } else {
        System.out.print("\t" + optionList.get(i));
      }
    }
    System.out.println();
  }

  public String getParameter(String opt) {
    return getParameter(opt, true, requiredText);
  }

  public String getParameter(String opt, boolean required) {
    if (required) return 
        getParameter(opt); 
    else  return
        getParameter(opt, required, ""); 
    
    }

  public char getParameter(String opt, boolean required, char preset) {

    return getParameter(opt, required, preset + "").charAt(0);
  }

  public String getParameter(String opt, boolean required, String preset) {
    int pos = optionList.indexOf(opt);
    // An option given last has no value after it and counts as not given.
    if (pos > -1 && pos == optionList.size() - 1) {
      // A dangling option is removed so that, when it is optional, the option and its preset are
      // appended again as a proper pair at the end.
      optionList.remove(pos);
      pos = -1;
    }
    if (pos > -1) {

      String retVal = (String) optionList.get(pos + 1);
      // the value "environment" reads the option from the environment variable of the same name
      if (retVal.toLowerCase().compareTo("environment") == 0) { 
        // The leading character of the option is dropped, so "-db environment" reads the variable
        // "db".
        return System.getenv(opt.substring(1));
      }

      return retVal;
    } else {
      if (required) {
        System.out.println("Parameter: " + opt + " " + preset);
        System.exit(5);
      } else {
        optionList.add(opt);
        optionList.add(preset);
        return preset;
      }
    }
    // This is reached only on the required path, and System.exit there does not return normally.
    return null;
  }

  public boolean existOption(String opt) {
    if (optionList.indexOf(opt) > -1) return true;
    else return false;
  }
}
