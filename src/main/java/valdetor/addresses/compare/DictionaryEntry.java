/*
 * Holds a primary/secondary string pair; business-name matching checks one name against each side.
 */
package valdetor.addresses.compare;

public interface DictionaryEntry {

    String getPrimary();

    String getSecondary();
}
