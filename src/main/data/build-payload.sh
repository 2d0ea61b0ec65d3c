#!/usr/bin/env bash
# Builds TARGET_ASSETS_DIR/Payload.zip, the bundled ADR data that PayloadInstaller unzips into files/ADR:
# the directory entry Payload/ first, then flat Payload/dangerousgoods.db (from dangerousgoods.sql) and the
# files of payload/ (payload documents and the PDFs they name).
# usage: build-payload.sh TARGET_ASSETS_DIR
set -euo pipefail
src=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1"
out=$(cd "$1" && pwd)
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
mkdir "$work/Payload"
sqlite3 -bail "$work/Payload/dangerousgoods.db" < "$src/dangerousgoods.sql"
cp "$src"/payload/* "$work/Payload/"
rm -f "$out/Payload.zip"
(cd "$work" && jar --create --no-manifest --file "$out/Payload.zip" Payload)
