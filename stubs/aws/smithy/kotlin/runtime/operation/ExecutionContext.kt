// Stands in for the runtime library, written from this project's calls.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
