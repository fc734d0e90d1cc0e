package app.files

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

/**
 * This class is intended to implement different file walk direction strategies.
 * It allows iterating through all files inside a given directory.
 */
class FileTreeWalk(val start: File) : Sequence<File> {
  
  /**
   * Fixed to BOTTOM_UP, so a directory's contents come before the directory itself. For a
   * directory a holding only file f, the walk yields a/f, then a.
   */
  val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP
  /**
   * At Int.MAX_VALUE the depth cutoff never triggers.
   */
  val maxDepth: Int = Int.MAX_VALUE
  
  override fun iterator(): Iterator<File> = WalkIterator()
  
  // Walks the tree using a stack of nodes, one per directory being visited
  inner class WalkIterator : AbstractIterator<File>(){
    val stack = ArrayDeque<WalkNode>()
    
    // A start that does not exist gives an empty sequence, and a plain file gives just itself.
    init {
      if (start.isDirectory) {
        stack.push(createNode(start))
      } else if (start.isFile) {
        stack.push(FileNode(start))
      } else {
        done()
      }
    }
    
    // Creates the node for a directory according to the walk direction
    fun createNode(file: File): DirectoryNode {
      return when (direction) {
        FileWalkDirection.TOP_DOWN -> TopDownNode(file)
        FileWalkDirection.BOTTOM_UP -> BottomUpNode(file)
      }
    }
    
    override fun computeNext() = _computeNext()
    
    private fun _computeNext() {
      while (stack.isNotEmpty()) {
        // Only the top node advances, so a subdirectory is walked completely before its parent
        // continues.
        val topNode = stack.peek()!!
        val file = topNode.nextFile()
        if (file == null) {
          stack.pop()
        } else if (file == topNode.root || stack.size >= maxDepth) {
          setNext(file)
          return
        } else if (file.isDirectory) {
          stack.push(createNode(file))
        } else if (file.isFile) {
          setNext(file)
          return
        }
      }
      done()
    }
    
    /** DirectoryNode that provides files in TOP_DOWN order */
    inner class TopDownNode(rootDir: File)  : DirectoryNode(rootDir) {
      var rootVisited: Boolean = false
      var children: Array<File>? = null
      var childIndex: Int = 0
      
      /**
       * Returns root first, then the listFiles entries in order. A null or empty listing ends the
       * node after the root.
       */
      override fun nextFile(): File? {
        if (!rootVisited) {
          rootVisited = true
        } else {
          val childrenNN = children
          if (childrenNN != null) {
            if (childIndex >= childrenNN.size) {
              return null
            } 
          } else {
            children = root.listFiles()
            if (children.isNullOrEmpty()) return null
          }
          
          return children!![childIndex++]
        }
        return root
      }
    }
    
    /** DirectoryNode that provides files in BOTTOM_UP order */
    inner class BottomUpNode(rootDir: File) : DirectoryNode(rootDir) {
      var rootVisited: Boolean = false
      var children: Array<File>? = null
      var childIndex: Int = 0
      var childrenListed: Boolean = false
      
      /**
       * listFiles runs at most once. Children come first and root last, and if listing fails only
       * the root is returned.
       */
      override fun nextFile(): File? {
        if (!childrenListed && children == null) {
          children = root.listFiles()
          if (children == null) {
            childrenListed = true
          }
        }
        
        val childrenNN = children
        if (childrenNN != null && childIndex < childrenNN.size) {
          return childrenNN[childIndex++]
        }
        
        if (!rootVisited) {
          rootVisited = true
          return root
        }
        return null
      }
    }
    
    /** FileNode that provides only a single file to be visited */
    inner class FileNode(rootFile: File) : WalkNode(rootFile) {
      var visited: Boolean = false
      
      /**
       * Returns the single file once, then null.
       */
      override fun nextFile(): File? {
        if (visited) {
          return null
        } 
        visited = true
        return root
      }
      
    }
    
    /** 
     * Node that encapsulates file visiting in a single directory
     **/
    abstract inner class DirectoryNode(rootDir: File) : WalkNode(rootDir)
    
    /** 
     * Traversal node that provides the next File to visit.
     * This is used by [FileTreeWalk] to keep track of the traversal.
     **/
    abstract inner class WalkNode(val root: File) {
      /**
       * Returns the next File in this node, or null if all files
       * have been returned already
       */
      abstract fun nextFile(): File?
    }
    
  }
  
}
