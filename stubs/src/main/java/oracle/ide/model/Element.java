// Stand-in for the host IDE's offline database: anything the user can select in the IDE.
package oracle.ide.model;

public interface Element {
}
